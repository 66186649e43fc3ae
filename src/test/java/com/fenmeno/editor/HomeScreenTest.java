package com.fenmeno.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.fenmeno.editor.MirrorEffect.activities.PhotoFilterMain;
import com.fenmeno.editor.PhotoEffect.activity.GradientActivity;
import com.fenmeno.editor.Utils.CommonUtilities;
import com.fenmeno.editor.WaterEffect.activities.WaterEffecr;
import com.fenmeno.editor.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void startShowsHomeButtonsAndCreatesTheCatalogueTables() {
        MainActivity home = AppFlow.start();
        for (int id : new int[]{R.id.img_Camera, R.id.img_Gallery, R.id.img_Effect, R.id.img_Water,
                R.id.img_MyWork, R.id.img_MoreApp, R.id.img_Ad, R.id.txt_Privacy}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        SQLiteDatabase db = home.openOrCreateDatabase("frame.db", 0, null);
        Set<String> tables = new HashSet<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        db.close();
        assertTrue(tables.containsAll(java.util.Arrays.asList("Sticker", "Backgrounds", "ABCs", "AppMaster", "TodayTrandingMaster")));
    }

    @Test
    public void effectPickOpensThePhotoEffectEditorOnThePhoto() throws Exception {
        Intent next = AppFlow.pick(AppFlow.start(), R.id.img_Effect);
        assertEquals(GradientActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(40, CommonUtilities.bitmap.getWidth());
        GradientActivity editor = AppFlow.open(GradientActivity.class, next);
        assertNotNull(editor.findViewById(R.id.GPUImageViewCroppedImage));
    }
}
