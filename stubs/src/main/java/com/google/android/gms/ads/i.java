package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's MobileAds, under its compiled name. Ad services are not rebuilt: this only
 * records the app id that ads were started with.
 */
public class i {
    static String appId;

    public static void a(Context context, String applicationId) {
        appId = applicationId;
    }
}
