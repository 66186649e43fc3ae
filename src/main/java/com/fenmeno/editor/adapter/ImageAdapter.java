/*
 * Base for the app's image grids and lists. A subclass supplies onTap and may override bind, while
 * this class inflates item_image cells and counts entries from the list. onBindViewHolder binds a
 * cell and attaches a click listener that forwards the tapped position.
 */
package com.fenmeno.editor.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenmeno.editor.R;
import com.fenmeno.editor.bean.Data_Model;

import java.util.List;

/**
 * One image cell per list entry; a tap hands the entry's position to onTap. Entries are Data_Model
 * drawables unless a subclass binds them otherwise.
 */
public abstract class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    protected final List<?> list;
    protected final Activity activity;

    public ImageAdapter(List<?> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    protected void bind(ImageView image, int position) {
        // The default cast needs every entry to be a Data_Model, so a list of any other type must
        // override bind, as GalleryView does for files.
        image.setImageResource(((Data_Model) list.get(position)).getImage());
    }

    protected abstract void onTap(int position) throws Exception;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        bind((ImageView) holder.itemView, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The position is read with getAdapterPosition at tap time rather than
                    // captured at bind time, so the right entry is used after items move.
                    // Exceptions from onTap are printed and dropped.
                    onTap(holder.getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
