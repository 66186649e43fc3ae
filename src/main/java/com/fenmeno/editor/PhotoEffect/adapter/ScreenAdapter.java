package com.fenmeno.editor.PhotoEffect.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.fenmeno.editor.PhotoEffect.GradientFragment;
import com.fenmeno.editor.adapter.ImageAdapter;
import com.fenmeno.editor.bean.Data_Model;

import java.util.List;

/**
 * The IES previews; a tap makes the full IES image the screen blend and applies the blends.
 */
public class ScreenAdapter extends ImageAdapter {

    public ScreenAdapter(List<Data_Model> list, Activity activity) {
        super(list, activity);
    }

    @Override
    protected void onTap(int position) {
        GradientFragment.blendImage = BitmapFactory.decodeResource(activity.getResources(),
                GradientFragment.arrayListies.get(position).getImage());
        GradientFragment.ApplyFilter();
    }
}
