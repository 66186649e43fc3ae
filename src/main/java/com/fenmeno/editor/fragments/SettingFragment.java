/*
 * Shows a three-column grid of app entries from DatabaseAdapter, plus an exit-confirmation panel
 * that appears only when the "Dialog" argument is "onBack". displayAdMobInAd loads an
 * interstitial, and its listener calls displayInterstitial as soon as loading finishes, so the ad
 * shows without a further call. The panel's buttons either return to a new MainFragment or finish
 * the main activity.
 */
package com.fenmeno.editor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fenmeno.editor.R;
import com.fenmeno.editor.Utils.CommonUtilities;
import com.fenmeno.editor.activities.MainActivity;
import com.fenmeno.editor.adapter.DatabaseAdapter;
import com.fenmeno.editor.adapter.SettingAdapter;
import com.fenmeno.editor.bean.AppDataBeans;

import java.util.ArrayList;
import java.util.Collections;

public class SettingFragment extends Fragment implements View.OnClickListener {
    View view;
    ImageView imgButtonAdd;
    LinearLayout closeDialog, LL_Done;
    Button btnYes, btnNo;

    ArrayList<AppDataBeans> appDataBeansArrayList;
    DatabaseAdapter databaseAdapter;
    GridLayoutManager gridLayoutManager;
    RecyclerView AppAddRecyclerView;

    RelativeLayout RL_BannerAd;
    /**
     * Null until displayAdMobInAd runs. displayInterstitial catches any exception, including one
     * from a null value here.
     */
    public InterstitialAd interstitial;

    public SettingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.setting, container, false);

        getActivity().setTitle("More Apps");
        RL_BannerAd = view.findViewById(R.id.adViewContainer);

        closeDialog = view.findViewById(R.id.closeDialog);
        btnYes = view.findViewById(R.id.btnYes);
        btnNo = view.findViewById(R.id.btnNo);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        // Arguments must be set before the fragment is shown. The value "onBack" shows the exit
        // panel and any other value hides it. With no arguments, getArguments is null and this
        // line throws.
        Bundle arguments = getArguments();
        String dialog = arguments.getString("Dialog");

        assert dialog != null;
        if (dialog.equals("onBack")) {
            closeDialog.setVisibility(View.VISIBLE);
        } else {
            closeDialog.setVisibility(View.GONE);
        }

        // The Done row is always hidden on this screen.
        LL_Done = view.findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.GONE);


        imgButtonAdd = view.findViewById(R.id.imgButtonAdd);
        imgButtonAdd.setOnClickListener(this);
        appDataBeansArrayList = new ArrayList<>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        Collections.reverse(appDataBeansArrayList);


        // AppData must run after this lookup, because it sets the layout manager and adapter on
        // this view.
        AppAddRecyclerView = view.findViewById(R.id.AppAddRecyclerView);
        AppData();
        return view;

    }

    /**
     * Rebuilds the list from today's entries followed by the other stored entries, then reverses
     * it. For example, today [A,B] and others [C,D] end up as [D,C,B,A].
     */
    private void AppData() {
        // Lays the list out three items per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        AppAddRecyclerView.setLayoutManager(gridLayoutManager);

        appDataBeansArrayList = new ArrayList<>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        Collections.reverse(appDataBeansArrayList);

        SettingAdapter recyclerSettingAdapter = new SettingAdapter(getActivity(), appDataBeansArrayList);
        AppAddRecyclerView.setAdapter(recyclerSettingAdapter);

    }


    /**
     * If creating the ad throws, the exception is swallowed and the following loadAd runs against
     * whatever interstitial then holds. The ad is shown from onAdLoaded rather than by the caller.
     */
    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {

        } catch (Exception e) {
        }

        // Marks the device id from CommonUtilities as a test device, so that device receives test
        // ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

            }

            @Override
            public void onAdLeftApplication() {
                // Called when an ad leaves the app (like when the user clicks on
                // a link that sends them to the Google Play Store).
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Showing here means the ad appears as soon as the load completes.
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                // Called when an Activity is created in front of the app (like
                // an interstitial overlay).
                super.onAdOpened();
            }
        });
    }

    /**
     * Shows the ad only if it has finished loading. Any exception, including a null interstitial,
     * is ignored.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * imgButtonAdd, and No on the exit panel, replace this screen with a new MainFragment without
     * adding to the back stack, so Back does not return here. btnYes finishes the main activity
     * through its static reference.
     */
    public void onClick(View aView) {
        // Built on every click, although only the btnNo and imgButtonAdd cases use it.
        MainFragment mainFragment = new MainFragment();
        switch (aView.getId()) {
            case R.id.btnNo:
            case R.id.imgButtonAdd:
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.MainContainer,
                        mainFragment).commit();
                break;
            case R.id.btnYes:
                // Relies on MainActivity.activity having been set to the running activity before
                // this is clicked.
                MainActivity.activity.finish();
                break;
        }
    }


}
