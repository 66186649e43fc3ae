package com.fenmeno.editor.MirrorEffect.activities;

import android.os.Bundle;

import com.fenmeno.editor.PhotoEffect.activity.GradientActivity;
import com.fenmeno.editor.Utils.CommonUtilities;

/**
 * The filter step after the Water editor, and for a photo picked with Gallery: the Photo Effect
 * editor on CommonUtilities.FinalBitmap.
 */
public class PhotoFilterMain extends GradientActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtilities.bitmap = CommonUtilities.FinalBitmap;
        super.onCreate(savedInstanceState);
    }
}
