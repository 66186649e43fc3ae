package com.fenmeno.editor.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Values shared between the screens: the picked photo, the final image and the colour blend image,
 * the ad unit ids and the publisher's catalogue id.
 */
public class CommonUtilities {
    public static Bitmap bitmap, FinalBitmap, BlurBitmapTemp;

    // Placeholder ids for the ad stand-in in stubs/.
    public static String AM_INTERTITIAL = "interstitial-placeholder";
    public static String AM_BANNER_ON_HOME = "banner-placeholder";
    public static String TestDeviceID = "test-device-placeholder";

    /**
     * The developer-account id of this publisher in the AppMaster catalogue.
     */
    public static int DAID = 1;

    /**
     * Opens the store's listing of the publisher's apps. Like the home screen's Camera button it
     * uses the market: scheme, so it throws when no installed app handles it.
     */
    public static void moreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Fenmeno")));
    }
}
