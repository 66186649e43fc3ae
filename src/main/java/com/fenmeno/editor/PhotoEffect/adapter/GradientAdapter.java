/*
 * Extends ImageAdapter to change how a cell is drawn and what a tap does, while the cell count
 * still comes from the list given to the constructor.
 */
package com.fenmeno.editor.PhotoEffect.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.fenmeno.editor.PhotoEffect.GradientFragment;
import com.fenmeno.editor.Utils.ArrayDataList;
import com.fenmeno.editor.adapter.ImageAdapter;
import com.fenmeno.editor.bean.PosterizeBeans;

import java.util.List;

/**
 * One cell per def.json mask, showing its ArrayDataList.arrayList overlay; a tap applies the mask.
 */
public class GradientAdapter extends ImageAdapter {

    public GradientAdapter(List<PosterizeBeans> list, Activity activity) {
        super(list, activity);
    }

    @Override
    protected void bind(ImageView image, int position) {
        // Reads the shared ArrayDataList.arrayList rather than the constructor's list, so the
        // shared list needs at least as many entries as the given one or get throws.
        image.setImageResource(ArrayDataList.arrayList.get(position).getImage());
    }

    @Override
    protected void onTap(int position) throws Exception {
        GradientFragment.doMasking(position);
    }
}
