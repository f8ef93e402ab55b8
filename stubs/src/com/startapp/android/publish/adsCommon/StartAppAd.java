package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp ad SDK's ad: it shows no ads, splash included.
 */
public class StartAppAd {
    public static boolean splashDisabled;

    public static void disableSplash() {
        splashDisabled = true;
    }
}
