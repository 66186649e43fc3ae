// Stand-in for the Google Mobile Ads AdListener: an ad service is not rebuilt here; the stand-ins never call it.
package com.google.android.gms.ads;

/** Ad event callbacks; every method is a no-op for subclasses to override. */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
