/*
 * Home-screen fragment that inflates fragment_main, looks up its image buttons and privacy text,
 * and sizes and places them as percentages of the display's pixel size. Clicks go through onClick.
 * The Gallery, Effect and Water buttons write the static MainActivity.Cat and counter before
 * calling MainActivity.pickFromGallery, so the mode must be stored before the pick starts. The ad
 * icon and the privacy text swap MainContainer for another fragment on the back stack. The
 * remaining buttons launch activities.
 */
package com.fenmeno.editor.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmeno.editor.R;
import com.fenmeno.editor.Utils.CommonUtilities;
import com.fenmeno.editor.activities.GalleryView;
import com.fenmeno.editor.activities.MainActivity;

public class MainFragment extends Fragment implements View.OnClickListener {
    /**
     * Filled by FindControls. LayoutControls and the click listeners depend on every one of these
     * being non-null.
     */
    ImageView imgCamera, imgGallery, imgEffect, imgWater, imgMyWork, imgMoreApp, imgAd,imglogo;
    TextView txtPrivacy;
    Display display;
    /**
     * Reused as scratch: each view gets a newly built LayoutParams object, so no two views share
     * one instance.
     */
    RelativeLayout.LayoutParams param;
    /**
     * Pixel size of the default display, captured in LayoutControls and used for every position
     * and size.
     */
    int displayWidth, displayHeight;
    public MainFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        // FindControls must run first, because LayoutControls uses the fields it sets. An
        // exception in either is only printed, and the partly set-up view is still returned.
        try {
            FindControls(rootView);
            LayoutControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Every id must exist in fragment_main. A missing one leaves its field null, and the following
     * setOnClickListener throws. onCreateView catches that, and the later views then get no
     * listener.
     */
    private void FindControls(View rootView) {
        imglogo = rootView.findViewById(R.id.imglogo);
        imgCamera = rootView.findViewById(R.id.img_Camera);
        imgGallery = rootView.findViewById(R.id.img_Gallery);
        imgWater = rootView.findViewById(R.id.img_Water);
        imgEffect = rootView.findViewById(R.id.img_Effect);
        imgMyWork = rootView.findViewById(R.id.img_MyWork);
        imgMoreApp = rootView.findViewById(R.id.img_MoreApp);
        imgAd = rootView.findViewById(R.id.img_Ad);

        txtPrivacy = rootView.findViewById(R.id.txt_Privacy);

        imgCamera.setOnClickListener(this);
        imgGallery.setOnClickListener(this);
        imgEffect.setOnClickListener(this);
        imgWater.setOnClickListener(this);
        imgMyWork.setOnClickListener(this);
        imgMoreApp.setOnClickListener(this);
        imgAd.setOnClickListener(this);
        txtPrivacy.setOnClickListener(this);
    }

    private void LayoutControls() {
        // Needs the fragment to be attached, which holds during onCreateView, otherwise
        // getActivity returns null.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();
        displayHeight = display.getHeight();
        // Both branches set the same sizes and positions except the ad icon's x. That is 4% of
        // width for widths up to 500 and 5% above. For example, width 480 gives x 19 and width
        // 1080 gives x 54.
        if (displayWidth <= 500) {
            Log.e("width",""+displayWidth);
            // Multiplying before dividing keeps integer precision. On a 480x800 display the logo
            // becomes 384x160 and sits at x 48, y 240.
            param = new RelativeLayout.LayoutParams(displayWidth * 80 / 100, displayHeight * 20 / 100);
            imglogo.setAdjustViewBounds(true);
            imglogo.setY(displayHeight * 30 / 100);
            imglogo.setX(displayWidth * 10 / 100);

            imglogo.setLayoutParams(param);

            // The six buttons form a grid of boxes, each 28% of width by 28% of height. The three
            // columns start at 6%, 36% and 66% of width and the two rows at 45% and 65% of height.
            // At width 1000 the columns span 60–340, 360–640 and 660–940.
            param = new RelativeLayout.LayoutParams(displayWidth * 28 / 100, displayHeight * 28 / 100);
            imgCamera.setAdjustViewBounds(true);
            imgCamera.setX(displayWidth * 6 / 100);
            imgCamera.setY(displayHeight * 45 / 100);
            imgCamera.setLayoutParams(param);

            param = new RelativeLayout.LayoutParams(displayWidth * 28 / 100, displayHeight * 28 / 100);
            imgGallery.setAdjustViewBounds(true);
            imgGallery.setX(displayWidth * 36 / 100);
            imgGallery.setY(displayHeight * 45 / 100);
            imgGallery.setLayoutParams(param);

            param = new RelativeLayout.LayoutParams(displayWidth * 28 / 100, displayHeight * 28 / 100);
            imgEffect.setAdjustViewBounds(true);
            imgEffect.setX(displayWidth * 66 / 100);
            imgEffect.setY(displayHeight * 45 / 100);
            imgEffect.setLayoutParams(param);

            param = new RelativeLayout.LayoutParams(displayWidth * 28 / 100, displayHeight * 28 / 100);
            imgWater.setAdjustViewBounds(true);
            imgWater.setX(displayWidth * 6 / 100);
            imgWater.setY(displayHeight * 65 / 100);
            imgWater.setLayoutParams(param);

            param = new RelativeLayout.LayoutParams(displayWidth * 28 / 100, displayHeight * 28 / 100);
            imgMyWork.setAdjustViewBounds(true);
            imgMyWork.setX(displayWidth * 36 / 100);
            imgMyWork.setY(displayHeight * 65 / 100);
            imgMyWork.setLayoutParams(param);

            param = new RelativeLayout.LayoutParams(displayWidth * 28 / 100, displayHeight * 28 / 100);
            imgMoreApp.setAdjustViewBounds(true);
            imgMoreApp.setX(displayWidth * 66 / 100);
            imgMoreApp.setY(displayHeight * 65 / 100);
            imgMoreApp.setLayoutParams(param);
            // The ad icon is a 15% box near the top-left corner, 2% down from the top.
            param = new RelativeLayout.LayoutParams(displayWidth * 15 / 100, displayHeight * 15 / 100);
            imgAd.setAdjustViewBounds(true);
            imgAd.setX(displayWidth * 4 / 100);
            imgAd.setY(displayHeight * 2 / 100);
            imgAd.setLayoutParams(param);
        } else {
            Log.e("width",""+displayWidth);
            param = new RelativeLayout.LayoutParams(displayWidth * 80 / 100, displayHeight * 20 / 100);
            imglogo.setAdjustViewBounds(true);
            imglogo.setY(displayHeight * 30 / 100);
            imglogo.setX(displayWidth * 10 / 100);

            imglogo.setLayoutParams(param);

            param = new RelativeLayout.LayoutParams(displayWidth * 28 / 100, displayHeight * 28 / 100);
            imgCamera.setAdjustViewBounds(true);
            imgCamera.setX(displayWidth * 6 / 100);
            imgCamera.setY(displayHeight * 45 / 100);
            imgCamera.setLayoutParams(param);

            param = new RelativeLayout.LayoutParams(displayWidth * 28 / 100, displayHeight * 28 / 100);
            imgGallery.setAdjustViewBounds(true);
            imgGallery.setX(displayWidth * 36 / 100);
            imgGallery.setY(displayHeight * 45 / 100);
            imgGallery.setLayoutParams(param);

            param = new RelativeLayout.LayoutParams(displayWidth * 28 / 100, displayHeight * 28 / 100);
            imgEffect.setAdjustViewBounds(true);
            imgEffect.setX(displayWidth * 66 / 100);
            imgEffect.setY(displayHeight * 45 / 100);
            imgEffect.setLayoutParams(param);

            param = new RelativeLayout.LayoutParams(displayWidth * 28 / 100, displayHeight * 28 / 100);
            imgWater.setAdjustViewBounds(true);
            imgWater.setX(displayWidth * 6 / 100);
            imgWater.setY(displayHeight * 65 / 100);
            imgWater.setLayoutParams(param);

            param = new RelativeLayout.LayoutParams(displayWidth * 28 / 100, displayHeight * 28 / 100);
            imgMyWork.setAdjustViewBounds(true);
            imgMyWork.setX(displayWidth * 36 / 100);
            imgMyWork.setY(displayHeight * 65 / 100);
            imgMyWork.setLayoutParams(param);

            param = new RelativeLayout.LayoutParams(displayWidth * 28 / 100, displayHeight * 28 / 100);
            imgMoreApp.setAdjustViewBounds(true);
            imgMoreApp.setX(displayWidth * 66 / 100);
            imgMoreApp.setY(displayHeight * 65 / 100);
            imgMoreApp.setLayoutParams(param);
            param = new RelativeLayout.LayoutParams(displayWidth * 15 / 100, displayHeight * 15 / 100);
            imgAd.setAdjustViewBounds(true);
            imgAd.setX(displayWidth * 5 / 100);
            imgAd.setY(displayHeight * 2 / 100);
            imgAd.setLayoutParams(param);
        }
    }

    /**
     * Dispatches on view id. An id not listed here, such as the logo's, does nothing.
     */
    public void onClick(View aView) {
        FragmentManager fragmentManager = getFragmentManager();
        switch (aView.getId()) {
            // The Camera button does not open a camera. It sends ACTION_VIEW with a market: URI,
            // which hands off to an app store listing.
            case R.id.img_Camera:

                Intent ShowWebIntent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.dslr.dslreffectseditor"));
                startActivity(ShowWebIntent);
                break;
            case R.id.img_Gallery:
                // The three picker buttons differ only in the values stored here: Gallery sets
                // 1/1, Effect sets 3/1 and Water sets 2/3 for Cat/counter. These statics are the
                // only thing that tells MainActivity which button started the pick.
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                break;
            case R.id.img_Effect:
                MainActivity.Cat = 3;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                break;
            case R.id.img_Water:
                MainActivity.Cat = 2;
                MainActivity.counter = 3;
                MainActivity.pickFromGallery();
                break;
            case R.id.img_MyWork:
                // overridePendingTransition has to follow startActivity to apply the slide to this
                // launch.
                startActivity(new Intent(getActivity(), GalleryView.class));
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.img_MoreApp:
                CommonUtilities.moreApps(getActivity());
                break;
            case R.id.img_Ad:
                // The value "onClick" makes SettingFragment hide its exit panel. Only "onBack"
                // shows it.
                Bundle adData = new Bundle();
                adData.putString("Dialog", "onClick");
                SettingFragment settingFragment = new SettingFragment();
                settingFragment.setArguments(adData);
                // addToBackStack lets Back return to this home screen after the swap.
                fragmentManager.beginTransaction().replace(R.id.MainContainer,
                        settingFragment).addToBackStack(null).commit();
                break;
            case R.id.txt_Privacy:
                // Also added to the back stack, so Back returns here.
                PrivacyPolicyFragment privacyPolicyFragment = new PrivacyPolicyFragment();
                fragmentManager.beginTransaction().replace(R.id.MainContainer,
                        privacyPolicyFragment).addToBackStack(null).commit();
                break;
        }
    }
}
