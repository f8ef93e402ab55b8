package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK, which is not part of this project: it shows no ads and only
 * keeps what it was set up with.
 */
public class StartAppSDK {
    public static String appId;
    public static boolean returnAds;
    public static String consentType;
    public static boolean consentGiven;

    public static void setUserConsent(Context context, String type, long timestamp, boolean given) {
        consentType = type;
        consentGiven = given;
    }

    public static void init(Context context, String id, boolean returnAdsEnabled) {
        appId = id;
        returnAds = returnAdsEnabled;
    }
}
