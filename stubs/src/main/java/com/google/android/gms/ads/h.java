package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AdMob's InterstitialAd, under its compiled name. Ad services are not rebuilt: a
 * load is ready at once; showing uses it up, and the listener then hears it closed.
 */
public class h {
    private String unitId;
    private boolean loaded;
    private b_2 listener;

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        unitId = adUnitId;
    }

    /** Sets the listener. */
    public void a(b_2 adListener) {
        listener = adListener;
    }

    /** Loads an ad for the unit. */
    public void a(d_2 request) {
        // No unit id leaves this stub unloaded; AdMob throws IllegalStateException when loading
        // before setting one.
        loaded = unitId != null;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad, which closes on the main thread. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a();
            }
        });
    }
}
