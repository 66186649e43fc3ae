// Stand-in for the Google Mobile Ads AdSize: an ad service is not rebuilt here; only the banner size token exists.
package com.google.android.gms.ads;

/** Ad size token. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
