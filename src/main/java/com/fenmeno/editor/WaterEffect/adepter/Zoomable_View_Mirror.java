package com.fenmeno.editor.WaterEffect.adepter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around the Water editor's top half; enablezoom tells whether it may be zoomed, and
 * WaterEffectFragment turns it off.
 */
public class Zoomable_View_Mirror extends FrameLayout {
    public boolean enablezoom;

    public Zoomable_View_Mirror(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
