/*
 * Starts the app by building the catalogue database through DatabaseAdapter and putting
 * MainFragment in MainContainer. pickFromGallery sends a system image-pick request from the static
 * activity, and onActivityResult decodes the chosen image into CommonUtilities.bitmap and starts
 * the editor that Cat selects. Back pops fragment screens first; on the home screen it swaps in
 * SettingFragment with the exit-dialog argument.
 */
package com.fenmeno.editor.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.fenmeno.editor.MirrorEffect.activities.PhotoFilterMain;
import com.fenmeno.editor.PhotoEffect.activity.GradientActivity;
import com.fenmeno.editor.R;
import com.fenmeno.editor.Utils.CommonUtilities;
import com.fenmeno.editor.WaterEffect.activities.WaterEffecr;
import com.fenmeno.editor.adapter.DatabaseAdapter;
import com.fenmeno.editor.fragments.MainFragment;
import com.fenmeno.editor.fragments.SettingFragment;

import java.io.InputStream;

/**
 * Launcher: creates the catalogue tables and shows the home screen. The home screen's buttons pick
 * a photo through pickFromGallery, and Cat, set before the pick, chooses the editor it opens in.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Set in onCreate and used by the static pickFromGallery, so that call needs an activity that
     * has already been created.
     */
    public static MainActivity activity;
    // 1: Gallery, 2: Water, 3: Effect.
    public static int Cat, counter;
    /**
     * Request code that onActivityResult matches to tell a pick result from other results.
     */
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        new DatabaseAdapter(this).createDatabase();
        // On a restore the fragment manager brings back the current screen, and this check keeps
        // it from being replaced by a new home screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new MainFragment()).commit();
        }
    }

    public static void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    /**
     * A cancelled pick, or one that cannot be read, opens nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            InputStream stream = getContentResolver().openInputStream(data.getData());
            // decodeStream returns null for data that is not an image, which the null check below
            // handles; a missing file makes openInputStream throw, which the catch handles.
            CommonUtilities.bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (CommonUtilities.bitmap == null) {
            return;
        }
        Class<?> editor;
        // For example, Cat 1 opens PhotoFilterMain, which copies FinalBitmap into bitmap, so
        // FinalBitmap is set here first. Cat 2 opens WaterEffecr, and any other value, including 3
        // or an unset 0, opens GradientActivity.
        switch (Cat) {
            case 1:
                CommonUtilities.FinalBitmap = CommonUtilities.bitmap;
                editor = PhotoFilterMain.class;
                break;
            case 2:
                editor = WaterEffecr.class;
                break;
            default:
                editor = GradientActivity.class;
                break;
        }
        startActivity(new Intent(this, editor));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Pops a screen from the back stack; on the home screen itself it shows the exit panel.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        Bundle exitData = new Bundle();
        exitData.putString("Dialog", "onBack");
        SettingFragment settingFragment = new SettingFragment();
        settingFragment.setArguments(exitData);
        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, settingFragment).commit();
    }
}
