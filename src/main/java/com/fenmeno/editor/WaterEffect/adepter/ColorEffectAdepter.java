package com.fenmeno.editor.WaterEffect.adepter;

import android.app.Activity;

import com.fenmeno.editor.WaterEffect.WaterEffectFragment;
import com.fenmeno.editor.adapter.ImageAdapter;
import com.fenmeno.editor.bean.Data_Model;

import java.util.List;

/**
 * The colour previews; a tap puts that colour overlay on the bottom half.
 */
public class ColorEffectAdepter extends ImageAdapter {

    public ColorEffectAdepter(List<Data_Model> list, Activity activity) {
        super(list, activity);
    }

    @Override
    protected void onTap(int position) throws Exception {
        WaterEffectFragment.DoMaskingColor(position);
    }
}
