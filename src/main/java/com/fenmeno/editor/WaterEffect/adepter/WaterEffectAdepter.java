package com.fenmeno.editor.WaterEffect.adepter;

import android.app.Activity;

import com.fenmeno.editor.WaterEffect.WaterEffectFragment;
import com.fenmeno.editor.adapter.ImageAdapter;
import com.fenmeno.editor.bean.Data_Model;

import java.util.List;

/**
 * The water previews; a tap puts that water overlay on the bottom half.
 */
public class WaterEffectAdepter extends ImageAdapter {

    public WaterEffectAdepter(List<Data_Model> list, Activity activity) {
        super(list, activity);
    }

    @Override
    protected void onTap(int position) throws Exception {
        WaterEffectFragment.DoMasking(position);
    }
}
