// Stand-in for the Google Mobile Ads InterstitialAd: an ad service is not rebuilt here; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/** Full-screen ad that never loads: {@link #isLoaded()} is always false. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /** Accepted and ignored. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Does nothing: no ad is requested and no listener method is called. */
    public void loadAd(AdRequest request) {
    }

    /** Accepted and ignored: no ad event ever happens. */
    public void setAdListener(AdListener adListener) {
    }

    /** Always false: no ad ever loads. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing: there is never an ad to show. */
    public void show() {
    }
}
