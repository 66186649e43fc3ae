package com.fenmeno.editor.PhotoEffect.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenmeno.editor.PhotoEffect.GradientFragment;
import com.fenmeno.editor.R;

/**
 * Hosts the Photo Effect editor on CommonUtilities.bitmap. Back goes to the editor, which closes
 * its open panel or asks before dropping all changes.
 */
public class GradientActivity extends FragmentActivity {
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new GradientFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        GradientFragment.ManageBackPress();
    }
}
