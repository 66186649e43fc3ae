/*
 * Binds catalogue apps, held as AppDataBeans, into item_image_text cells. The holder finds the
 * icon and name views once; each bind sets the name, decodes the icon file and sets a click
 * listener that builds a market: details link from the package name.
 */
package com.fenmeno.editor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmeno.editor.R;
import com.fenmeno.editor.bean.AppDataBeans;

import java.util.ArrayList;

/**
 * The More-apps grid: one cell per catalogue app with its icon (when the file at IconPath exists)
 * and name; a tap opens the app's store page.
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.Holder> {
    Activity activity;
    ArrayList<AppDataBeans> appDataBeans;

    public SettingAdapter(Activity activity, ArrayList<AppDataBeans> appDataBeans) {
        this.activity = activity;
        this.appDataBeans = appDataBeans;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_image_text, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AppDataBeans app = appDataBeans.get(position);
        holder.name.setText(app.getAppName());
        // With no IconPath the icon is set to null, so a recycled cell does not keep the previous
        // app's icon. A path to a file that cannot be decoded also gives null, since decodeFile
        // returns null.
        holder.icon.setImageBitmap(app.getIconPath() == null ? null : BitmapFactory.decodeFile(app.getIconPath()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // market: scheme.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + app.getPackageName())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return appDataBeans.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgItem);
            name = itemView.findViewById(R.id.txtItem);
        }
    }
}
