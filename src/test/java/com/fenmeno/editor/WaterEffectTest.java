/*
 * Robolectric tests that reach the water editor from the start screen and check what its controls
 * do to the screen. openWater gets there through AppFlow and clears earlier started intents. Each
 * test then taps controls and checks four things: the two image halves, the overlay images, the
 * list panels, and the merged bitmap handed to PhotoFilterMain through
 * CommonUtilities.FinalBitmap. The mirrored helper is the shared check that the bottom view stays
 * the top view turned upside down. A static counter is reset before every test, so no test depends
 * on what ran before it.
 */
package com.fenmeno.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenmeno.editor.MirrorEffect.activities.PhotoFilterMain;
import com.fenmeno.editor.Utils.CommonUtilities;
import com.fenmeno.editor.WaterEffect.WaterEffectFragment;
import com.fenmeno.editor.WaterEffect.activities.WaterEffecr;
import com.fenmeno.editor.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WaterEffectTest {

    /**
     * Static fields outlive a single test, so the count is set back to 0 here; without it a list
     * opened in one test would change how the next test starts.
     */
    @Before
    public void menuShown() throws Exception { // the editor keeps its open list in a static
        Field counter = WaterEffectFragment.class.getDeclaredField("Counter");
        counter.setAccessible(true);
        counter.setInt(null, 0);
    }

    private static WaterEffecr openWater() throws Exception {
        Intent next = AppFlow.pick(AppFlow.start(), R.id.img_Water);
        // Checks the route before opening it, so a wrong target fails here with a clear message
        // instead of at the cast inside open.
        assertEquals(WaterEffecr.class.getName(), next.getComponent().getClassName());
        WaterEffecr editor = AppFlow.open(WaterEffecr.class, next);
        // Later peekNextStartedActivity calls then see only intents caused by the test's own taps.
        shadowOf(editor).clearNextStartedActivities();
        return editor;
    }

    private static Bitmap shown(Activity a, int id) {
        // Assumes the view holds a BitmapDrawable; any other drawable makes the cast throw
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    private static Bitmap drawable(Activity a, int res) {
        return BitmapFactory.decodeResource(a.getResources(), res);
    }

    /** The bottom half is the top half upside down; returns the top half. */
    private static Bitmap mirrored(Activity a) {
        Bitmap top = shown(a, R.id.imgMainbgLeft);
        Bitmap bottom = shown(a, R.id.imgMainbgRight);
        assertEquals(top.getWidth(), bottom.getWidth());
        assertEquals(top.getHeight(), bottom.getHeight());
        for (int x = 0; x < top.getWidth(); x++) {
            for (int y = 0; y < top.getHeight(); y++) {
                // Row y of the top half is matched with row height-1-y of the bottom one; with
                // height 30, row 0 pairs with row 29 and row 29 with row 0.
                assertEquals(top.getPixel(x, y), bottom.getPixel(x, top.getHeight() - 1 - y));
            }
        }
        return top;
    }

    @Test
    public void waterPickShowsThePhotoOverItsMirrorUnderTheDefaultWater() throws Exception {
        WaterEffecr editor = openWater();
        assertTrue(mirrored(editor).sameAs(AppFlow.photo()));
        ImageView water = editor.findViewById(R.id.img_Water);
        assertTrue(shown(editor, R.id.img_Water).sameAs(drawable(editor, R.drawable.t8)));
        // The default overlay is drawn at alpha 160 of 255, so the image under it still shows
        // through.
        assertEquals(160, water.getImageAlpha());
    }

    @Test
    public void flipsAndRotationsTurnBothHalvesAndKeepTheMirror() throws Exception {
        WaterEffecr editor = openWater();
        AppFlow.tap(editor, R.id.LL_HFlip);
        Bitmap top = mirrored(editor);
        // After one horizontal flip, green is at (39,0) in a 40-pixel-wide half, so the photo's
        // green corner starts at (0,0).
        assertEquals(Color.GREEN, top.getPixel(39, 0));
        assertEquals(Color.BLUE, top.getPixel(0, 29));
        AppFlow.tap(editor, R.id.LL_VFlip);
        top = mirrored(editor);
        assertEquals(Color.GREEN, top.getPixel(39, 29));
        assertEquals(Color.RED, top.getPixel(39, 0));
        // A second flip of each kind undoes the first, so the photo must come back pixel for
        // pixel.
        AppFlow.tap(editor, R.id.LL_HFlip);
        AppFlow.tap(editor, R.id.LL_VFlip);
        assertTrue(mirrored(editor).sameAs(AppFlow.photo()));
        AppFlow.tap(editor, R.id.LL_RRotate);
        top = mirrored(editor);
        // A quarter turn swaps the sides, so the 40x30 photo becomes 30 wide and 40 tall; the left
        // turn after it must restore the original.
        assertEquals(30, top.getWidth());
        assertEquals(40, top.getHeight());
        AppFlow.tap(editor, R.id.LL_LRotate);
        assertTrue(mirrored(editor).sameAs(AppFlow.photo()));
    }

    @Test
    public void waterAndColorListsPutTheirOverlayOnTheBottomAndNextOrBackCloseThem() throws Exception {
        WaterEffecr editor = openWater();
        View menu = editor.findViewById(R.id.LL_Main_Menu);
        RecyclerView waters = editor.findViewById(R.id.Rcy_Water);
        ImageView next = editor.findViewById(R.id.imgButtonImage);
        AppFlow.tap(editor, R.id.LL_Water);
        AppFlow.wait(500);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.VISIBLE, waters.getVisibility());
        // While a list is open, the next button shows the tick icon; it goes back to ic_next once
        // the list closes.
        assertEquals(R.drawable.ic_true, shadowOf(next.getDrawable()).getCreatedFromResId());
        // Children are numbered from 0, so child 1 is expected to load water2 and child 2 below to
        // load color3.
        waters.getChildAt(1).performClick();
        AppFlow.idle();
        assertTrue(shown(editor, R.id.img_Water).sameAs(drawable(editor, R.drawable.water2)));
        assertEquals(160, ((ImageView) editor.findViewById(R.id.img_Water)).getImageAlpha());
        AppFlow.tap(editor, R.id.imgButtonImage);
        AppFlow.wait(500);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, waters.getVisibility());
        assertEquals(R.drawable.ic_next, shadowOf(next.getDrawable()).getCreatedFromResId());
        // Closing a list with the next button keeps the editor open instead of moving on to the
        // merge.
        assertFalse(editor.isFinishing());

        RecyclerView colors = editor.findViewById(R.id.Rcy_Color);
        AppFlow.tap(editor, R.id.LL_Color);
        AppFlow.wait(500);
        assertEquals(View.VISIBLE, colors.getVisibility());
        colors.getChildAt(2).performClick();
        AppFlow.idle();
        assertTrue(shown(editor, R.id.img_Color).sameAs(drawable(editor, R.drawable.color3)));
        editor.onBackPressed();
        AppFlow.wait(500);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, colors.getVisibility());
        // Back with a list open only closes the list; no exit dialog is created.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void nextMergesTheHalvesAndOpensPhotoFilterMainOnThem() throws Exception {
        WaterEffecr editor = openWater();
        // Cleared so that the bitmap read later can only be the one written by this merge.
        CommonUtilities.FinalBitmap = null;
        View halves = editor.findViewById(R.id.LL_LinearBit);
        editor.findViewById(R.id.imgButtonImage).performClick();
        assertFalse(editor.isFinishing()); // until the merge is done and the next screen starts
        Intent started = null;
        // Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each round so
        // work posted from the merge gets to run.
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(10);
            AppFlow.idle();
            started = shadowOf(editor).peekNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(PhotoFilterMain.class.getName(), started.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        Bitmap merged = CommonUtilities.FinalBitmap;
        assertEquals(halves.getWidth(), merged.getWidth());
        assertEquals(halves.getHeight(), merged.getHeight());
        int w = merged.getWidth(), t = w / 2, h = merged.getHeight();
        // With halves 80 wide, t is 40 and h must be 80: each half is half as tall as it is wide,
        // and the merge stacks them.
        assertEquals(2 * t, h);
        assertEquals(Color.GREEN, merged.getPixel(2, 2));
        assertEquals(Color.RED, merged.getPixel(w / 4, t / 2));
        assertEquals(Color.BLUE, merged.getPixel(3 * w / 4, t / 2));
        // Below, under the water: the green corner is now at the bottom, red left and blue right.
        int corner = merged.getPixel(2, h - 3), left = merged.getPixel(w / 4, (t + h) / 2);
        int right = merged.getPixel(3 * w / 4, (t + h) / 2);
        // The bottom half sits under the water overlay, so exact colours can't match; each check
        // instead wants a margin of 60 in one channel, and the green corner must be at the bottom
        // because that half is upside down.
        assertTrue(Color.green(corner) > Color.green(merged.getPixel(2, t + 2)) + 60);
        assertTrue(Color.red(left) > Color.red(right) + 60 && Color.blue(right) > Color.blue(left) + 60);
        PhotoFilterMain filter = AppFlow.open(PhotoFilterMain.class, started);
        ViewGroup gpu = filter.findViewById(R.id.GPUImageViewCroppedImage);
        // Child 0 of the GPUImageView is the ImageView that shows the image it was given, so the
        // merged bitmap must reach the next screen unchanged.
        Bitmap shownImage = ((BitmapDrawable) ((ImageView) gpu.getChildAt(0)).getDrawable()).getBitmap();
        assertTrue(shownImage.sameAs(merged));
    }

    @Test
    public void backOnTheMenuAsksAndYesGoesHome() throws Exception {
        WaterEffecr editor = openWater();
        // Answering no dismisses the dialog, leaves the editor running and starts nothing.
        AppFlow.backAndAnswer(editor, false);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof SweetAlertDialog);
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).peekNextStartedActivity());
        AppFlow.backAndAnswer(editor, true);
        assertTrue(editor.isFinishing());
        // getNextStartedActivity consumes the intent, unlike the peek above, which leaves it
        // queued.
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
