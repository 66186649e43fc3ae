// Stand-in for the Google Mobile Ads AdRequest: an ad service is not rebuilt here; it carries nothing.
package com.google.android.gms.ads;

/** An ad request; nothing is ever sent. */
public class AdRequest {
    private AdRequest() {
    }

    /** Builds an {@link AdRequest}; test device ids are accepted and ignored. */
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
