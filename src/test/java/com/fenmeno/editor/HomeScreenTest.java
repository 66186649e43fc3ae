/*
 * Robolectric tests of the home screen and of what its buttons open, driven through AppFlow. Each
 * test starts a fresh MainActivity. A photo pick is answered with AppFlow.photo() saved to a temp
 * file, and the next started intent is read from the shadow activity and then built into the real
 * editor.
 */
package com.fenmeno.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmeno.editor.MirrorEffect.activities.PhotoFilterMain;
import com.fenmeno.editor.PhotoEffect.activity.GradientActivity;
import com.fenmeno.editor.Utils.CommonUtilities;
import com.fenmeno.editor.WaterEffect.activities.WaterEffecr;
import com.fenmeno.editor.activities.GalleryView;
import com.fenmeno.editor.activities.MainActivity;
import com.fenmeno.editor.fragments.MainFragment;
import com.fenmeno.editor.fragments.PrivacyPolicyFragment;
import com.fenmeno.editor.fragments.SettingFragment;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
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
        // Opens frame.db by name, the file that MainActivity.onCreate's createDatabase must
        // produce. If it were missing, openOrCreateDatabase would make an empty file and the table
        // check would fail.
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
        // Width 40 shows that the decoded pick, and not an older bitmap, reached
        // CommonUtilities.bitmap before the editor started.
        assertEquals(40, CommonUtilities.bitmap.getWidth());
        GradientActivity editor = AppFlow.open(GradientActivity.class, next);
        // The editor is built from the exact intent MainActivity started. Finding
        // GPUImageViewCroppedImage shows that the editor fragment's layout was attached.
        assertNotNull(editor.findViewById(R.id.GPUImageViewCroppedImage));
    }

    @Test
    public void cameraOpensTheDslrEditorStorePage() {
        MainActivity home = AppFlow.start();
        AppFlow.tap(home, R.id.img_Camera);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The expected link is exact, so changing the Camera button's target package means
        // updating it here.
        assertEquals("market://details?id=com.dslr.dslreffectseditor", view.getDataString());
    }

    @Test
    public void galleryAndWaterPicksOpenTheirEditorsOnThePhoto() throws Exception {
        // Cleared first so that the Gallery check proves onActivityResult sets FinalBitmap from
        // the pick, rather than relying on a value left by an earlier test.
        CommonUtilities.FinalBitmap = null;
        Intent next = AppFlow.pick(AppFlow.start(), R.id.img_Gallery);
        assertEquals(PhotoFilterMain.class.getName(), next.getComponent().getClassName());
        PhotoFilterMain filter = AppFlow.open(PhotoFilterMain.class, next);
        // sameAs compares size, config and every pixel with a fresh AppFlow.photo(), so the green
        // corner and both coloured halves must survive the lossless PNG round trip.
        assertTrue(((GPUImageView) filter.findViewById(R.id.GPUImageViewCroppedImage)).capture().sameAs(AppFlow.photo()));

        next = AppFlow.pick(AppFlow.start(), R.id.img_Water);
        assertEquals(WaterEffecr.class.getName(), next.getComponent().getClassName());
        WaterEffecr water = AppFlow.open(WaterEffecr.class, next);
        assertTrue(shown(water.findViewById(R.id.imgMainbgLeft)).sameAs(AppFlow.photo()));
    }

    @Test
    public void aCancelledOrUnreadablePickOpensNothing() throws Exception {
        MainActivity home = AppFlow.start();
        File text = File.createTempFile("note", ".png");
        text.deleteOnExit();
        Files.write(text.toPath(), "not an image".getBytes());
        // Three answers: a cancel with no data, a file of text that decodeStream turns into null,
        // and a path that does not exist, which makes openInputStream throw.
        Intent[] answers = {null, new Intent().setData(Uri.fromFile(text)),
                new Intent().setData(Uri.fromFile(new File(text.getParent(), "missing.png")))};
        for (Intent answer : answers) {
            AppFlow.tap(home, R.id.img_Gallery);
            ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, request.intent.getAction());
            shadowOf(home).receiveResult(request.intent, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
            AppFlow.idle();
            // Drains every started intent and requires each to have no component, so no editor was
            // opened. Implicit intents, such as the pick request, pass.
            for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
                assertNull(started.getComponent());
            }
        }
    }

    @Test
    public void myWorkShowsOneCellPerSavedImage() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "ChkPhoto/Gallery");
        // The folder first does not exist and then exists but is empty; both must give zero cells,
        // which covers listFiles returning null and returning an empty array.
        assertEquals(0, myWork().getAdapter().getItemCount());
        assertTrue(folder.mkdirs());
        assertEquals(0, myWork().getAdapter().getItemCount());
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                AppFlow.photo().compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        RecyclerView grid = myWork();
        assertEquals(2, grid.getAdapter().getItemCount());
        // Two laid-out children show that the grid measured and bound both files, and width 40
        // shows the JPEG was decoded at full size.
        assertEquals(2, grid.getChildCount());
        assertEquals(40, shown(grid.getChildAt(0)).getWidth());
    }

    @Test
    public void moreAppsOpensThePublishersStoreListing() {
        MainActivity home = AppFlow.start();
        AppFlow.tap(home, R.id.img_MoreApp);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market", view.getData().getScheme());
        // Only the scheme and the pub: prefix are checked, so the publisher name can change
        // without breaking the test.
        assertTrue(view.getData().getQueryParameter("q").startsWith("pub:"));
    }

    @Test
    public void privacyShowsThePolicyAndBackReturnsHome() {
        MainActivity home = AppFlow.start();
        AppFlow.tap(home, R.id.txt_Privacy);
        Fragment shown = screen(home);
        assertTrue(shown instanceof PrivacyPolicyFragment);
        TextView text = (TextView) ((ViewGroup) shown.getView()).getChildAt(0);
        assertEquals(home.getString(R.string.privacy_policy), text.getText().toString());
        // Back must pop the Privacy screen off the back stack. With no entry there,
        // MainActivity.onBackPressed would show the exit panel instead and the next assertion
        // would fail.
        back(home);
        assertTrue(screen(home) instanceof MainFragment);
        assertFalse(home.isFinishing());
    }

    @Test
    public void adOpensMoreAppsWithoutExitPanelAndBackReturnsHome() {
        MainActivity home = AppFlow.start();
        AppFlow.tap(home, R.id.img_Ad);
        assertTrue(screen(home) instanceof SettingFragment);
        // A hidden closeDialog tells the More-apps screen opened from Ad apart from the exit
        // panel, which shows it.
        assertEquals(View.GONE, home.findViewById(R.id.closeDialog).getVisibility());
        back(home);
        assertTrue(screen(home) instanceof MainFragment);
        assertFalse(home.isFinishing());
    }

    @Test
    public void backOnHomeAsksToExitNoReturnsHomeYesFinishes() {
        MainActivity home = AppFlow.start();
        // With an empty back stack, onBackPressed replaces the home screen with SettingFragment
        // carrying the onBack argument, which shows closeDialog.
        back(home);
        assertTrue(screen(home) instanceof SettingFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.closeDialog).getVisibility());
        AppFlow.tap(home, R.id.btnNo);
        assertTrue(screen(home) instanceof MainFragment);
        assertFalse(home.isFinishing());
        back(home);
        // No has returned to MainFragment, so this second Back shows the panel again, and Yes must
        // finish the activity.
        AppFlow.tap(home, R.id.btnYes);
        assertTrue(home.isFinishing());
    }

    /**
     * Starts a new home screen on each call, so each listing reads the folder as it is at that
     * moment, since GalleryView lists its files in onCreate.
     */
    private static RecyclerView myWork() {
        MainActivity home = AppFlow.start();
        AppFlow.tap(home, R.id.img_MyWork);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryView.class.getName(), next.getComponent().getClassName());
        GalleryView gallery = AppFlow.open(GalleryView.class, next);
        // GalleryView sets the RecyclerView as its content view, so it is the only child of
        // android.R.id.content.
        return (RecyclerView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Fragment screen(MainActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    private static void back(MainActivity home) {
        home.onBackPressed();
        // Idling runs the fragment transaction that onBackPressed commits, so screen() sees the
        // result.
        AppFlow.idle();
    }

    private static Bitmap shown(View image) {
        // Assumes an ImageView showing a BitmapDrawable; any other view or drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }
}
