/*
 * Extends ImageAdapter for the lens list, taking the cell count from the constructor's list and
 * the pictures from a shared static list.
 */
package com.fenmeno.editor.PhotoEffect.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.fenmeno.editor.PhotoEffect.GradientFragment;
import com.fenmeno.editor.Utils.ArrayDataList;
import com.fenmeno.editor.adapter.ImageAdapter;
import com.fenmeno.editor.bean.LenceBeans;

import java.util.List;

/**
 * One cell per def1.json entry, showing its ArrayDataList.arrayListLance lens; a tap applies it.
 */
public class LanceAdapter extends ImageAdapter {

    public LanceAdapter(List<LenceBeans> list, Activity activity) {
        super(list, activity);
    }

    @Override
    protected void bind(ImageView image, int position) {
        // Reads ArrayDataList.arrayListLance by position, so it needs at least as many entries as
        // the LenceBeans list or get throws.
        image.setImageResource(ArrayDataList.arrayListLance.get(position).getImage());
    }

    @Override
    protected void onTap(int position) throws Exception {
        GradientFragment.doMaskingLens(position);
    }
}
