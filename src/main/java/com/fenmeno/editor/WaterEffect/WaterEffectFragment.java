/*
 * Shows two copies of CommonUtilities.bitmap, the second flipped upside down, beneath a water
 * overlay and a color overlay that the user picks from two horizontal lists. The flip and rotate
 * buttons transform both copies together. The next button either closes an open list or draws
 * LL_LinearBit into CommonUtilities.FinalBitmap and opens PhotoFilterMain. Views and state are
 * static and shared, so onCreateView must run findControls before VFlipImage, DoMasking, flyOut or
 * ManageBackPress touch them. Counter records which panel is visible and steers both onClick and
 * ManageBackPress.
 */
package com.fenmeno.editor.WaterEffect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenmeno.editor.MirrorEffect.activities.PhotoFilterMain;
import com.fenmeno.editor.R;
import com.fenmeno.editor.Utils.AppPrefs;
import com.fenmeno.editor.Utils.ArrayDataList;
import com.fenmeno.editor.Utils.CommonUtilities;
import com.fenmeno.editor.WaterEffect.activities.WaterEffecr;
import com.fenmeno.editor.WaterEffect.adepter.ColorEffectAdepter;
import com.fenmeno.editor.WaterEffect.adepter.WaterEffectAdepter;
import com.fenmeno.editor.WaterEffect.adepter.Zoomable_View_Mirror;
import com.fenmeno.editor.activities.MainActivity;
import com.fenmeno.editor.bean.Data_Model;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A single onClick handles the next button, the four transform buttons and the two list openers
 * that findControls registers.
 */
public class WaterEffectFragment extends Fragment implements View.OnClickListener {

    /**
     * Views are static so the static methods below, such as DoMasking, flyOut and ManageBackPress,
     * can reach them. They refer to whichever fragment instance was created last.
     */
    public static FrameLayout RL_Main;
    /**
     * findControls gives RL_Main and RL_Main1 the same height of half the display width.
     */
    public static FrameLayout RL_Main1;
    public static Activity mContext;
    public static ImageView imgButtonImage;
    public static ImageView imgMainbgLeft;
    public static ImageView imgMainbgRight;
    public static RecyclerView recycler_view;
    public static RecyclerView Rcy_Color;

    public static ImageView img_Water;
    public static ImageView img_Color;
    public static AppPrefs appPrefs;
    public static View SecondView = null;
    public static View ThirdView = null;
    /**
     * Read once in findControls as the display width in pixels, and used to size both frames.
     */
    static int displayWidth;
    static int DisplayHeight;
    static LinearLayout LL_MainSave;


    /**
     * Zoom is switched off right after lookup by setting enablezoom to false.
     */
    Zoomable_View_Mirror zoom;
    static RelativeLayout adViewContainer;

    // 0: main menu shown, 1: water list shown, 2: color list shown
    static int Counter = 0;
    /**
     * Starts at 1, and each tap raises it only after displayAds has run. The first tap therefore
     * finds 1 and leaves 2, and the second tap loads the banner and leaves 3. Later taps see
     * values above 2 and load nothing unless the counter is set back.
     */
    public static int AddCounter = 1;

    static LinearLayout LL_LinearBit;
    static LinearLayout LL_HFlip;
    static LinearLayout LL_VFlip;
    static LinearLayout LL_RRotate;
    static LinearLayout LL_LRotate;
    static LinearLayout LL_Main_Menu;
    static LinearLayout LL_Water;
    static LinearLayout LL_Color;
    /**
     * Shared by flyOut and flyIn, and each call overwrites it with a freshly loaded animation.
     */
    private static Animation animation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_water_effect, container, false);
        // If any setup step throws, for example because CommonUtilities.bitmap is null, the
        // remaining steps are skipped and the stack trace is printed. The view is still returned.
        try {
            findControls(rootView);
            WaterData();
            ColorData();
            // Must follow findControls, which put the source bitmap into imgMainbgRight. After
            // this call the second copy starts upside down relative to the first.
            VFlipImage();
            // Enabling the cache here lets mergeAndSave later read getDrawingCache, which rebuilds
            // the cache while caching is enabled and it is out of date.
            LL_LinearBit.setDrawingCacheEnabled(true);
            LL_LinearBit.buildDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when setup failed. With AddCounter still at its starting 1, it shows nothing.
        displayAds();

        return rootView;
    }

    private void findControls(View rootView) {

        // Assigned first because decodeResource below and every static method resolve resources
        // and animations through it.
        mContext = getActivity();
        RL_Main = rootView.findViewById(R.id.RL_Main);
        zoom = rootView.findViewById(R.id.zoomableViewGroupLeft);
        zoom.enablezoom = false;
        LL_LinearBit = rootView.findViewById(R.id.LL_LinearBit);
        LL_MainSave = rootView.findViewById(R.id.LL_MainSave);
        imgMainbgLeft = rootView.findViewById(R.id.imgMainbgLeft);
        imgMainbgRight = rootView.findViewById(R.id.imgMainbgRight);
        adViewContainer = rootView.findViewById(R.id.adViewContainer);
        RL_Main1 = rootView.findViewById(R.id.RL_Main1);
        recycler_view = rootView.findViewById(R.id.Rcy_Water);
        Rcy_Color = rootView.findViewById(R.id.Rcy_Color);
        imgButtonImage = rootView.findViewById(R.id.imgButtonImage);
        img_Water = rootView.findViewById(R.id.img_Water);
        img_Color = rootView.findViewById(R.id.img_Color);

        // CommonUtilities.bitmap must already be set when this fragment is created. Later
        // transforms never edit these bitmaps in place; each one builds a new bitmap through a
        // Matrix.
        imgMainbgLeft.setImageBitmap(Bitmap.createBitmap(CommonUtilities.bitmap));
        imgMainbgRight.setImageBitmap(Bitmap.createBitmap(CommonUtilities.bitmap));
        // The t8 overlay is shown before any list item is picked, at alpha 160 out of 255, which
        // is about 63% opaque.
        Bitmap bitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.t8);
        img_Water.setImageBitmap(bitmap1);
        img_Water.setAlpha(160);


        LL_HFlip = rootView.findViewById(R.id.LL_HFlip);
        LL_VFlip = rootView.findViewById(R.id.LL_VFlip);
        LL_RRotate = rootView.findViewById(R.id.LL_RRotate);
        LL_LRotate = rootView.findViewById(R.id.LL_LRotate);

        LL_Main_Menu = rootView.findViewById(R.id.LL_Main_Menu);
        LL_Water = rootView.findViewById(R.id.LL_Water);
        LL_Color = rootView.findViewById(R.id.LL_Color);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LL_LinearBit.setLayoutParams(layoutParams);

        // Each frame is half the display width tall. On a 1080 px wide screen that is 540 px each,
        // so the pair together is as tall as the screen is wide.
        LinearLayout.LayoutParams frame = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, displayWidth / 2);
        RL_Main.setLayoutParams(frame);
        LinearLayout.LayoutParams frame1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, displayWidth / 2);
        RL_Main1.setLayoutParams(frame1);

        // LL_Main_Menu and the lists get no listener here; the list items are handled by their
        // adapters.
        imgButtonImage.setOnClickListener(this);
        LL_HFlip.setOnClickListener(this);
        LL_VFlip.setOnClickListener(this);
        LL_RRotate.setOnClickListener(this);
        LL_LRotate.setOnClickListener(this);

        LL_Water.setOnClickListener(this);
        LL_Color.setOnClickListener(this);


    }

    /**
     * The preScale(1, -1) mirrors the bitmap top to bottom into a new bitmap of the same size. The
     * cast holds only while the view's drawable comes from setImageBitmap.
     */
    public static void VFlipImage() {
        Bitmap bitmapV = ((BitmapDrawable) imgMainbgRight.getDrawable()).getBitmap();
        Matrix matrix1 = new Matrix();
        matrix1.preScale(1, -1);
        Bitmap newImageV = Bitmap.createBitmap(bitmapV, 0, 0, bitmapV.getWidth(), bitmapV.getHeight(), matrix1, true);
        imgMainbgRight.setImageBitmap(newImageV);
    }

    //Mask_item
    private void WaterData() {
        // Mask RecyclerView Set Horizontally

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Builds one Data_Model per entry of ArrayDataList.waterp, in array order, and hands the
        // list and the activity to WaterEffectAdepter.
        recycler_view.setLayoutManager(layoutManager);
        ArrayList<Data_Model> arrayListdata = new ArrayList<>();
        for (int i = 0; i < ArrayDataList.waterp.length; i++) {
            arrayListdata.add(new Data_Model(ArrayDataList.waterp[i]));
        }
        WaterEffectAdepter waterAdapter = new WaterEffectAdepter(arrayListdata, getActivity());
        recycler_view.setAdapter(waterAdapter);
    }

    private void ColorData() {
        // Mirrors WaterData, but for ArrayDataList.colorp and ColorEffectAdepter on Rcy_Color.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Rcy_Color.setLayoutManager(layoutManager);
        ArrayList<Data_Model> arrayListcolor = new ArrayList<>();
        for (int i = 0; i < ArrayDataList.colorp.length; i++) {
            arrayListcolor.add(new Data_Model(ArrayDataList.colorp[i]));
        }
        ColorEffectAdepter colorAdapter = new ColorEffectAdepter(arrayListcolor, getActivity());
        Rcy_Color.setAdapter(colorAdapter);
    }

    /**
     * Sets the alpha back to 160 each time, so a picked overlay shows at the same strength as the
     * default t8.
     */
    public static void DoMasking(int Position) throws IOException {
        try {
            // Position indexes ArrayDataList.arrayListdata, not the list built in WaterData.
            // An index out of range is caught and printed, and the current overlay stays.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListdata.get(Position).getImage());
            img_Water.setImageBitmap(bitmap);
            img_Water.setAlpha(160);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike DoMasking, this leaves the alpha of img_Color untouched. A Position outside
     * ArrayDataList.arrayListcolor is caught and printed, and the current image stays.
     */
    public static void DoMaskingColor(int Position) throws IOException {
        try {
            Bitmap bitmap1 = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListcolor.get(Position).getImage());
            img_Color.setImageBitmap(bitmap1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every tap runs the ad check, bumps AddCounter and resets the next icon to ic_next. LL_Water
     * and LL_Color then switch the icon to ic_true.
     */
    @Override
    public void onClick(View view) {
        displayAds();
        AddCounter++;

        imgButtonImage.setImageResource(R.drawable.ic_next);
        switch (view.getId()) {
            case R.id.LL_HFlip:

                Bitmap bitmap = ((BitmapDrawable) imgMainbgLeft.getDrawable()).getBitmap();
                Bitmap bitmap1 = ((BitmapDrawable) imgMainbgRight.getDrawable()).getBitmap();
                Matrix matrix = new Matrix();
                // The same left-to-right mirror is applied to both copies. Since this commutes
                // with the vertical flip between them, the second copy stays the upside-down image
                // of the first.
                matrix.preScale(-1, 1);
                Bitmap newImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                Bitmap newImage1 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);
                imgMainbgLeft.setImageBitmap(newImage);
                imgMainbgRight.setImageBitmap(newImage1);

                break;
            case R.id.LL_VFlip:

                Bitmap bitmapV = ((BitmapDrawable) imgMainbgLeft.getDrawable()).getBitmap();
                Bitmap bitmapV1 = ((BitmapDrawable) imgMainbgRight.getDrawable()).getBitmap();
                Matrix matrix1 = new Matrix();
                matrix1.preScale(1, -1);
                Bitmap newImageV = Bitmap.createBitmap(bitmapV, 0, 0, bitmapV.getWidth(), bitmapV.getHeight(), matrix1, true);
                Bitmap newImageV1 = Bitmap.createBitmap(bitmapV1, 0, 0, bitmapV1.getWidth(), bitmapV1.getHeight(), matrix1, true);
                imgMainbgLeft.setImageBitmap(newImageV);
                imgMainbgRight.setImageBitmap(newImageV1);
                break;

            // The two copies turn in opposite directions because mirroring reverses a rotation's
            // sense, so the second copy remains the vertical mirror of the first. A 90 degree turn
            // also swaps the dimensions, so an 800×600 bitmap becomes 600×800.
            case R.id.LL_RRotate:
                Bitmap bitmapR = ((BitmapDrawable) imgMainbgLeft.getDrawable()).getBitmap();
                Bitmap bitmapR1 = ((BitmapDrawable) imgMainbgRight.getDrawable()).getBitmap();
                Matrix matrix2 = new Matrix();
                Matrix matrixR = new Matrix();
                matrix2.setRotate(-90);
                matrixR.setRotate(90);
                Bitmap newImageR = Bitmap.createBitmap(bitmapR, 0, 0, bitmapR.getWidth(),
                        bitmapR.getHeight(), matrix2, true);
                Bitmap newImageR1 = Bitmap.createBitmap(bitmapR1, 0, 0, bitmapR1.getWidth(),
                        bitmapR1.getHeight(), matrixR, true);
                imgMainbgLeft.setImageBitmap(newImageR);
                imgMainbgRight.setImageBitmap(newImageR1);
                break;

            // The angles are the reverse of LL_RRotate, for the same reason.
            case R.id.LL_LRotate:
                Bitmap bitmapL = ((BitmapDrawable) imgMainbgLeft.getDrawable()).getBitmap();
                Bitmap bitmapL1 = ((BitmapDrawable) imgMainbgRight.getDrawable()).getBitmap();
                Matrix matrix3 = new Matrix();
                Matrix matrixL = new Matrix();
                matrix3.setRotate(90);
                matrixL.setRotate(-90);
                Bitmap newImageL = Bitmap.createBitmap(bitmapL, 0, 0, bitmapL.getWidth(),
                        bitmapL.getHeight(), matrix3, true);
                Bitmap newImageL1 = Bitmap.createBitmap(bitmapL1, 0, 0, bitmapL1.getWidth(),
                        bitmapL1.getHeight(), matrixL, true);
                imgMainbgLeft.setImageBitmap(newImageL);
                imgMainbgRight.setImageBitmap(newImageL1);
                break;

            // The second test is a separate if, but the Counter 1 branch has already set Counter
            // to 0 by then. Only a starting value of 2 reaches it, and a save at 0 leaves Counter
            // at 0.
            case R.id.imgButtonImage:
                if (Counter == 0) {
                    // The task runs mergeAndSave, then finishes the activity and opens
                    // PhotoFilterMain from onPostExecute.
                    new SaveImage().execute();
                } else if (Counter == 1) {
                    flyOut(recycler_view, LL_Main_Menu);
                    Counter = 0;
                }
                if (Counter == 2) {
                    flyOut(Rcy_Color, LL_Main_Menu);
                    Counter = 0;
                }
                break;
            // Hides the main menu and shows the water list. The ic_true icon marks that the next
            // tap on imgButtonImage closes the list instead of saving.
            case R.id.LL_Water:
                imgButtonImage.setImageResource(R.drawable.ic_true);
                flyOut(LL_Main_Menu, recycler_view);
                Counter = 1;
                break;
            case R.id.LL_Color:
                imgButtonImage.setImageResource(R.drawable.ic_true);
                flyOut(LL_Main_Menu, Rcy_Color);
                Counter = 2;
                break;
        }
    }

    /**
     * The icon is reset for every Counter value. At 0 the user is asked to confirm leaving; at 1
     * or 2 the open list is closed back to the main menu, just as the next button does.
     */
    public static void ManageBackPress() {
        imgButtonImage.setImageResource(R.drawable.ic_next);

        switch (Counter) {
            case 0:
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Yes finishes WaterEffecr.activity, starts MainActivity from
                                // mContext, and applies the right_in/left_out transition.
                                WaterEffecr.activity.finish();
                                mContext.startActivity(new Intent(mContext, MainActivity.class));
                                WaterEffecr.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        })
                        .show();
                break;
            case 1:
                flyOut(recycler_view, LL_Main_Menu);
                Counter = 0;
                break;
            case 2:
                flyOut(Rcy_Color, LL_Main_Menu);
                Counter = 0;
                break;
        }
    }

    /**
     * Plays holder_bottom_back_fast on view. When it ends, view is hidden and viewFlyIn is
     * animated in, recorded in SecondView and made visible, so one panel replaces the other in
     * sequence.
     */
    public static void flyOut(final View view, final View viewFlyIn) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                // Clears the listener of the animation that ended, not of a newer one that a later
                // tap loaded into the shared static field.
                arg0.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                flyIn(viewFlyIn);
                // Holds the panel now shown, in a public static field.
                SecondView = viewFlyIn;
                viewFlyIn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Plays holder_bottom_fast on view and, once it ends, drops the listener and clears the
     * animation. Making the view visible is left to the caller.
     */
    public static void flyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                arg0.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }


    public void mergeAndSave() {
        // The output bitmap takes the current size of LL_LinearBit and is filled from its drawing
        // cache, which onCreateView enabled. A layout with width or height 0 makes createBitmap
        // throw, outside this try; that reaches the catch in onPreExecute.
        Bitmap bmOverlay = Bitmap.createBitmap(LL_LinearBit.getWidth(), LL_LinearBit.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bmOverlay);
            // The cache captures the current flips and overlays. A null cache makes drawBitmap
            // throw, which is caught here, and FinalBitmap keeps its previous value.
            canvas.drawBitmap(LL_LinearBit.getDrawingCache(), 0, 0, null);
            // The result is passed on only through the static CommonUtilities.FinalBitmap, which
            // is assigned only when drawing succeeds.
            CommonUtilities.FinalBitmap = bmOverlay;


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged whether or not drawing succeeded.
        Log.i("TAG", "Image Created");
    }


    /**
     * The dialog cannot be cancelled by back or by an outside touch. It is kept in dia so that
     * onPostExecute can dismiss it.
     */
    public void showProgress() {
        dia = new ProgressDialog(getActivity());
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }


    /**
     * Builds the final bitmap into CommonUtilities.FinalBitmap on the UI thread, which owns the
     * views it draws, then moves on to PhotoFilterMain.
     */
    private class SaveImage extends AsyncTask<Object, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
            try {
                mergeAndSave();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Object... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is closed before the activity finishes.
            dia.dismiss();
            try {
                // If the fragment has lost its activity, getActivity returns null. The resulting
                // exception is caught and printed, and no new screen opens.
                getActivity().finish();
                Intent intent = new Intent(getActivity(), PhotoFilterMain.class);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null until the first save calls showProgress.
     */
    ProgressDialog dia;

    /**
     * Works only when AddCounter is exactly 2. It builds a new SMART_BANNER AdView whose request
     * marks CommonUtilities.TestDeviceID as a test device.
     */
    public static void displayAds() {
        if (AddCounter == 2) {
            try {
                final AdView adView = new AdView(
                        mContext);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);

                AdRequest adRequest = new AdRequest.Builder().addTestDevice(
                        CommonUtilities.TestDeviceID)
                        .build();
                adView.loadAd(adRequest);
                // The banner is placed only once it has loaded, so a failed load leaves the
                // container as it was.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        try {
                            // Clearing first keeps at most one banner in the container.
                            adViewContainer.removeAllViews();
                            adViewContainer.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
