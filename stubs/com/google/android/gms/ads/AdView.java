// Stand-in for the Google Mobile Ads AdView: an ad service is not rebuilt here; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Banner view that stays empty: {@link #loadAd} never reports a loaded ad. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /** Accepted and ignored. */
    public void setAdSize(AdSize adSize) {
    }

    /** Accepted and ignored. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Does nothing: no ad is requested, so the listener's onAdLoaded is never called. */
    public void loadAd(AdRequest request) {
    }

    /** Accepted and ignored: no ad event ever happens. */
    public void setAdListener(AdListener adListener) {
    }
}
