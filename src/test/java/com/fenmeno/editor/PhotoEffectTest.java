/*
 * Drives the photo-effect editor, GradientActivity, reached from the home screen's Effect button,
 * and checks what each panel puts on its GPUImageView. Helpers open the editor, switch panels and
 * wait out their animations, tap list cells, and read the filter or filter group back from the
 * view. assertBlend compares a two-input blend's bitmap with its source drawable. Picks and saves
 * pass through static fields of GradientFragment and CommonUtilities and through background tasks,
 * so the statics are reset and the task executor is made synchronous before each test. The later
 * tests follow the Next and back buttons through saving into ChkPhoto/Gallery, the MediaStore
 * insert, FinalImageActivity and the return to MainActivity.
 */
package com.fenmeno.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmeno.editor.PhotoEffect.GradientFragment;
import com.fenmeno.editor.PhotoEffect.activity.GradientActivity;
import com.fenmeno.editor.Utils.CommonUtilities;
import com.fenmeno.editor.activities.FinalImageActivity;
import com.fenmeno.editor.activities.MainActivity;
import com.fenmeno.editor.courveFilters.EffectService;
import com.fenmeno.editor.courveFilters.FilterEffect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
public class PhotoEffectTest {

    @Before
    public void resetStatics() {
        // Counter and AddCounter are statics that persist across tests in the JVM; AddCounter
        // starts at 1, the value the curve test expects before any real pick.
        GradientFragment.Counter = 0;
        GradientFragment.AddCounter = 1;
        // blendImage and BlurBitmapTemp are cleared so that a bitmap picked in one test is not
        // seen by the next; the IES test reads both after its taps.
        GradientFragment.blendImage = null;
        CommonUtilities.BlurBitmapTemp = null;
        // The save and masking tasks run their background part on the main thread, in order.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static GradientActivity editor() throws Exception {
        // Starts the home screen, picks an image through its Effect button and opens the editor
        // with the intent that this pick produced.
        GradientActivity editor = AppFlow.open(GradientActivity.class, AppFlow.pick(AppFlow.start(), R.id.img_Effect));
        // The started-intent queue read here also holds the home screen's intents, so it is polled
        // until empty; later checks then see only what the editor starts.
        while (shadowOf(editor).getNextStartedActivity() != null) {
            // drops the home screen's pick and editor intents
        }
        // Robolectric's FakeMediaProvider follows scoped storage and refuses this legacy row (its _data
        // column); without a provider the insert is only recorded, as the legacy shadow did.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        return editor;
    }

    /** Taps a menu entry (or Next) and lets the panel animations (200 ms out, 200 ms in) end. */
    private static void panel(GradientActivity editor, int id) {
        AppFlow.tap(editor, id);
        // 500 ms covers the two 200 ms animations with some margin, so the new panel has settled
        // before the test looks at it.
        AppFlow.wait(500);
    }

    private static GPUImageFilter shown(GradientActivity editor) {
        // Returns null while no filter has been applied, as after the first curve preset.
        return ((GPUImageView) editor.findViewById(R.id.GPUImageViewCroppedImage)).getFilter();
    }

    private static List<GPUImageFilter> group(GradientActivity editor) {
        // This is only valid once a blend has been applied; a single filter on the view would fail
        // this cast.
        return ((GPUImageFilterGroup) shown(editor)).getFilters();
    }

    private static void tapCell(GradientActivity editor, int list, int position) {
        ((RecyclerView) editor.findViewById(list)).getLayoutManager().findViewByPosition(position).performClick();
        AppFlow.idle();
    }

    private static View curveCell(GradientActivity editor, int position) {
        // Cells are read by index as children of curve_List's first child; since all 46 are
        // present as children, any preset can be tapped without scrolling.
        return ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.curve_List)).getChildAt(0)).getChildAt(position);
    }

    private static String curvesOf(GradientActivity editor, int raw) {
        // The expected curves come from loading the same raw curve file into a fresh
        // GPUImageToneCurveFilter, so the check compares parser output with parser output rather
        // than with fixed numbers.
        GPUImageToneCurveFilter expected = new GPUImageToneCurveFilter();
        expected.setFromCurveFileInputStream(editor.getResources().openRawResource(raw));
        return text(expected.getCurves());
    }

    private static String text(List<PointF[]> curves) {
        // Flattens curves to text: each point becomes "x,y " and each curve ends with '|', so one
        // curve of (0,0) and (255,255) becomes "0.0,0.0 255.0,255.0 |".
        StringBuilder s = new StringBuilder();
        for (PointF[] curve : curves) {
            for (PointF p : curve) {
                s.append(p.x).append(',').append(p.y).append(' ');
            }
            s.append('|');
        }
        return s.toString();
    }

    /** The filter is a blend of that type whose (one-colour) drawable has the given alpha. */
    private static void assertBlend(GPUImageFilter filter, Class<?> type, int drawable, int alpha) {
        assertEquals(type, filter.getClass());
        Bitmap image = BitmapFactory.decodeResource(MainActivity.activity.getResources(), drawable);
        // The drawable is one colour, so the pixel at (32, 32) stands for the whole image, and the
        // same pixel of the filter's bitmap is compared with it.
        int want = image.getPixel(32, 32);
        int got = ((GPUImageTwoInputFilter) filter).getBitmap().getPixel(32, 32);
        // Alpha must match exactly; only the colour channels get a tolerance.
        assertEquals(alpha, Color.alpha(got));
        // Shifts of 0, 8 and 16 pick out blue, green and red.
        for (int shift = 0; shift <= 16; shift += 8) {
            // Because >> binds tighter than &, each value is (pixel >> shift) & 255. With alpha
            // 153 and a channel of 200, the premultiplied value is 200 * 153 / 255 = 120, so a
            // bitmap value within 2 of 200 or of 120 passes.
            int w = want >> shift & 255, g = got >> shift & 255;
            // the drawable's colour, straight or premultiplied by the alpha
            assertTrue(Math.abs(g - w) <= 2 || Math.abs(g - w * alpha / 255) <= 2);
        }
    }

    private static File galleryDir() {
        // This is the folder the editor saves into; the save tests check its contents, or check
        // that it was never created.
        return new File(Environment.getExternalStorageDirectory(), "ChkPhoto/Gallery");
    }

    @Test
    public void curveListShowsThePresetsAndADistinctPickLoadsItsCurve() throws Exception {
        GradientActivity editor = editor();
        panel(editor, R.id.LL_Curve);
        List<FilterEffect> presets = EffectService.getInst().getLocalFilters();
        assertEquals(46, presets.size());
        // There is one cell per preset: 46 children under the list's first child.
        assertEquals(46, ((ViewGroup) curveCell(editor, 0).getParent()).getChildCount());
        for (int i = 0; i < 46; i++) {
            // Every cell is checked: a 112-pixel-wide thumbnail with red at x 10 and blue at x
            // 100, and a label equal to the title of the preset at the same index, so cells and
            // presets share one order.
            Bitmap thumb = ((BitmapDrawable) ((ImageView) curveCell(editor, i).findViewById(R.id.imgItem)).getDrawable()).getBitmap();
            assertEquals(112, thumb.getWidth());
            assertEquals(Color.RED, thumb.getPixel(10, 40));
            assertEquals(Color.BLUE, thumb.getPixel(100, 40));
            assertEquals(presets.get(i).getTitle(), ((TextView) curveCell(editor, i).findViewById(R.id.txtItem)).getText().toString());
        }
        // The first preset applies no filter and leaves AddCounter at 1.
        curveCell(editor, 0).performClick();
        assertNull(shown(editor));
        assertEquals(1, GradientFragment.AddCounter);

        // Preset 5 puts a tone-curve filter on the view, with the curves of that preset's raw
        // file.
        curveCell(editor, 5).performClick();
        GPUImageToneCurveFilter curve = (GPUImageToneCurveFilter) shown(editor);
        assertEquals(curvesOf(editor, presets.get(5).getFilterfileRaw()), text(curve.getCurves()));
        // After a second tap on the same preset AddCounter is 2; tapping preset 9 next makes it 3.
        curveCell(editor, 5).performClick();
        assertEquals(2, GradientFragment.AddCounter);

        curveCell(editor, 9).performClick();
        // Proves that presets 5 and 9 differ, so the next check shows the view really switched
        // curves.
        assertNotEquals(curvesOf(editor, presets.get(5).getFilterfileRaw()), curvesOf(editor, presets.get(9).getFilterfileRaw()));
        assertEquals(curvesOf(editor, presets.get(9).getFilterfileRaw()), text(((GPUImageToneCurveFilter) shown(editor)).getCurves()));
        assertEquals(3, GradientFragment.AddCounter);
        // No ad view is added to the editor's ad container.
        assertEquals(0, ((ViewGroup) editor.findViewById(R.id.adViewContainer)).getChildCount());
    }

    @Test
    public void gradientTapPutsTheMaskBlendOnTheViewAndClosesTheDialog() throws Exception {
        GradientActivity editor = editor();
        panel(editor, R.id.LL_Gradient);
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        tapCell(editor, R.id.recycler_view, 1);
        // The progress dialog is up as soon as the tap is handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        AppFlow.wait(1000);
        assertEquals(1, group(editor).size());
        // A multiply blend of mask2 at 60 percent opacity, where 60 * 255 / 100 = 153 in integer
        // arithmetic.
        assertBlend(group(editor).get(0), GPUImageMultiplyBlendFilter.class, R.drawable.mask2, 60 * 255 / 100);
        // After a further second the dialog has been dismissed.
        AppFlow.wait(1000);
        assertFalse(progress.isShowing());
    }

    @Test
    public void lightTapPutsTheLensAndEffectBlendsOnTheView() throws Exception {
        GradientActivity editor = editor();
        panel(editor, R.id.LL_Light);
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        tapCell(editor, R.id.recycler_view, 0);
        AppFlow.wait(1000);
        List<GPUImageFilter> filters = group(editor);
        // The first light item puts two screen blends in the group, lens1 then mask1, both at
        // alpha 153, which is 60 percent of 255.
        assertEquals(2, filters.size());
        assertBlend(filters.get(0), GPUImageScreenBlendFilter.class, R.drawable.lens1, 153);
        assertBlend(filters.get(1), GPUImageScreenBlendFilter.class, R.drawable.mask1, 153);
        AppFlow.wait(1000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void iesTapsSetTheScreenAndColourBlends() throws Exception {
        GradientActivity editor = editor();
        panel(editor, R.id.LL_Ies);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.LL_IES).getVisibility());
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.recyclerView)).getChildCount());
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.recyclerView2)).getChildCount());

        // Picking the second IES image stores its bitmap in the static blendImage, compared here
        // by one pixel.
        tapCell(editor, R.id.recyclerView, 1);
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.ies2).getPixel(5, 5), GradientFragment.blendImage.getPixel(5, 5));
        List<GPUImageFilter> filters = group(editor);
        // The chain ends with a screen blend of the picked IES image followed by a colour blend;
        // with no colour picked yet, that colour is color1.
        assertBlend(filters.get(filters.size() - 2), GPUImageScreenBlendFilter.class, R.drawable.ies2, 255);
        assertBlend(filters.get(filters.size() - 1), GPUImageColorBlendFilter.class, R.drawable.color1, 255);

        // Picking the third colour stores color3 in BlurBitmapTemp and replaces the colour blend
        // instead of adding one: the IES blend stays and the group still holds two filters.
        tapCell(editor, R.id.recyclerView2, 2);
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.color3).getPixel(5, 5), CommonUtilities.BlurBitmapTemp.getPixel(5, 5));
        filters = group(editor);
        assertBlend(filters.get(filters.size() - 2), GPUImageScreenBlendFilter.class, R.drawable.ies2, 255);
        assertBlend(filters.get(filters.size() - 1), GPUImageColorBlendFilter.class, R.drawable.color3, 255);
        assertEquals(2, filters.size());
    }

    @Test
    public void nextOnTheMenuSavesTheImageAndShowsIt() throws Exception {
        GradientActivity editor = editor();
        // Next, pressed while the main menu shows and no panel is open, starts the save.
        AppFlow.tap(editor, R.id.imgButtonImage);
        AppFlow.wait(1000);
        File[] saved = galleryDir().listFiles();
        assertEquals(1, saved.length);
        String name = saved[0].getName();
        assertTrue(name, name.matches("photox_\\d+\\.jpg"));
        // "photox_" is 7 characters and ".jpg" is 4, so "photox_1234567.jpg" yields 1234567, which
        // must lie between 1000000 and 5000000.
        int n = Integer.parseInt(name.substring(7, name.length() - 4));
        assertTrue(n >= 1000000 && n <= 5000000);

        // With no provider registered for MediaStore (see editor()), the insert is only recorded,
        // and it can be read back here.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(editor.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues row = inserts.get(0).getContentValues();
        // The row points at the saved file through the legacy DATA column and names it by its file
        // name.
        assertEquals(saved[0].getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
        assertEquals(name, row.getAsString(MediaStore.Images.Media.DISPLAY_NAME));

        // The editor passes the saved path to FinalImageActivity in the FinalURI extra and
        // finishes itself.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), next.getStringExtra("FinalURI"));
        assertTrue(editor.isFinishing());

        FinalImageActivity last = AppFlow.open(FinalImageActivity.class, next);
        // FinalImageActivity shows the file as the first child of its content view.
        Bitmap shownImage = ((BitmapDrawable) ((ImageView) ((ViewGroup) last.findViewById(android.R.id.content)).getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(40, shownImage.getWidth());
        // The thresholds are loose because JPEG compression shifts colours: in the 40-pixel-wide
        // image, the left stays mostly red and the right mostly blue.
        assertTrue(Color.red(shownImage.getPixel(5, 20)) > 200 && Color.blue(shownImage.getPixel(5, 20)) < 60);
        assertTrue(Color.blue(shownImage.getPixel(35, 20)) > 200 && Color.red(shownImage.getPixel(35, 20)) < 60);
    }

    @Test
    public void nextWithAPanelOpenClosesThePanelAndSavesNothing() throws Exception {
        GradientActivity editor = editor();
        panel(editor, R.id.LL_Curve);
        // With a panel open, Next only closes it: the curve list hides and the main menu returns,
        // with no folder created, no activity started and no finish.
        panel(editor, R.id.imgButtonImage);
        assertEquals(View.GONE, editor.findViewById(R.id.curve_List).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.LL_Main_Menu).getVisibility());
        assertFalse(galleryDir().exists());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void backClosesAPanelThenAsksBeforeLeaving() throws Exception {
        GradientActivity editor = editor();
        panel(editor, R.id.LL_Ies);
        // The first back press closes the IES panel without showing a dialog.
        editor.onBackPressed();
        AppFlow.wait(500);
        assertEquals(View.GONE, editor.findViewById(R.id.LL_IES).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.MainMenu).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // Declining the leave dialog dismisses it and keeps the editor open.
        AppFlow.backAndAnswer(editor, false);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());

        // Confirming finishes the editor and starts MainActivity.
        AppFlow.backAndAnswer(editor, true);
        assertTrue(editor.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blendChainRulesGrayScaleFirstUnknownEffectKeepsTheViewOpacityToAlpha() throws Exception {
        GradientActivity editor = editor();
        panel(editor, R.id.LL_Gradient);
        tapCell(editor, R.id.recycler_view, 0);
        AppFlow.wait(2000);
        GPUImageFilter before = shown(editor);
        List<GPUImageFilter> filters = group(editor);
        // Item 0 puts a gray-scale step first (saturation 0), then an overlay blend of mask1 at
        // alpha 102, which is 40 percent of 255.
        assertEquals(2, filters.size());
        assertEquals(0f, ((GPUImageSaturationFilter) filters.get(0)).getSaturation(), 0f);
        assertBlend(filters.get(1), GPUImageOverlayBlendFilter.class, R.drawable.mask1, 102);

        // arrayList is the fragment's static item list; giving item 2 an unknown effect name tests
        // what happens when no blend matches.
        GradientFragment.arrayList.get(2).setEffect("Sparkle");
        tapCell(editor, R.id.recycler_view, 2);
        AppFlow.wait(2000);
        // An unknown effect leaves the same filter object on the view, and the dialog still
        // closes.
        assertSame(before, shown(editor));
        assertEquals(2, group(editor).size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Item 1, switched to "Color", gives a single colour blend of mask2 at alpha 153, with no
        // gray-scale step in front.
        GradientFragment.arrayList.get(1).setEffect("Color");
        tapCell(editor, R.id.recycler_view, 1);
        AppFlow.wait(2000);
        assertEquals(1, group(editor).size());
        assertBlend(group(editor).get(0), GPUImageColorBlendFilter.class, R.drawable.mask2, 153);
    }

    @Test
    public void nextWhenTheImageCannotBeWrittenSaysSoAndStays() throws Exception {
        GradientActivity editor = editor();
        galleryDir().getParentFile().mkdirs();
        // A plain file at the folder's path makes creating the gallery folder fail.
        assertTrue(galleryDir().createNewFile()); // a file where the folder goes
        AppFlow.tap(editor, R.id.imgButtonImage);
        AppFlow.wait(1000);
        // The failure shows this toast, starts nothing, keeps the editor open and closes the
        // progress dialog.
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
