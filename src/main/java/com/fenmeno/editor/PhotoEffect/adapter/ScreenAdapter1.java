package com.fenmeno.editor.PhotoEffect.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.fenmeno.editor.PhotoEffect.GradientFragment;
import com.fenmeno.editor.Utils.CommonUtilities;
import com.fenmeno.editor.adapter.ImageAdapter;
import com.fenmeno.editor.bean.Data_Model;

import java.util.List;

/**
 * The colour previews; a tap makes the full colour image the colour blend and applies the blends.
 */
public class ScreenAdapter1 extends ImageAdapter {

    public ScreenAdapter1(List<Data_Model> list, Activity activity) {
        super(list, activity);
    }

    @Override
    protected void onTap(int position) {
        CommonUtilities.BlurBitmapTemp = BitmapFactory.decodeResource(activity.getResources(),
                GradientFragment.arrayListcolor.get(position).getImage());
        GradientFragment.ApplyFilter();
    }
}
