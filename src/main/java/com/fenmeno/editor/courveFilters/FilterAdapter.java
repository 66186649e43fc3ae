/*
 * Backs a list view of curve presets from a List of FilterEffect. getView reuses a cell when one
 * is offered and sets the shared thumbnail, the preset's title and a highlight for the selected
 * position. setSelectFilter stores a new position and calls notifyDataSetChanged so the visible
 * cells redraw their highlight.
 */
package com.fenmeno.editor.courveFilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmeno.editor.R;

import java.util.List;

/**
 * The curve list: one cell per preset with the photo's thumbnail and the preset's title. The
 * selected cell is marked; the first one, NORMAL, is selected at the start.
 */
public class FilterAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<FilterEffect> filters;
    private final Bitmap thumbnail;
    private int selectFilter = 0;

    public FilterAdapter(Context context, List<FilterEffect> filters, Bitmap bitmap) {
        this.inflater = LayoutInflater.from(context);
        this.filters = filters;
        // One 112-pixel-wide thumbnail is made once, shared by all cells and scaled to keep the
        // photo's aspect ratio. For example, a 40x30 photo gives 112*30/40 = 84 pixels high, and
        // Math.max keeps at least 1 for very wide photos.
        this.thumbnail = Bitmap.createScaledBitmap(bitmap, 112, Math.max(1, 112 * bitmap.getHeight() / bitmap.getWidth()), true);
    }

    public int getSelectFilter() {
        return selectFilter;
    }

    public void setSelectFilter(int selectFilter) {
        this.selectFilter = selectFilter;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public FilterEffect getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView : inflater.inflate(R.layout.item_image_text, parent, false);
        ((ImageView) cell.findViewById(R.id.imgItem)).setImageBitmap(thumbnail);
        ((TextView) cell.findViewById(R.id.txtItem)).setText(filters.get(position).getTitle());
        // Resource 0 clears the background, so a recycled cell that was selected loses its mark.
        cell.setBackgroundResource(position == selectFilter ? R.color.selected : 0);
        return cell;
    }
}
