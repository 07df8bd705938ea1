package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener, under its compiled name: a() hears the ad closed.
 */
public abstract class b_2 {
    public void a() {
    }
}
