package com.fenmeno.editor.WaterEffect.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenmeno.editor.R;
import com.fenmeno.editor.WaterEffect.WaterEffectFragment;

/**
 * Hosts the Water editor on CommonUtilities.bitmap. Back goes to the editor, which closes its open
 * list or asks before dropping all changes.
 */
public class WaterEffecr extends FragmentActivity {
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new WaterEffectFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        WaterEffectFragment.ManageBackPress();
    }
}
