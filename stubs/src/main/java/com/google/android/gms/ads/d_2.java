package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest, under its compiled name; a_2 is its builder.
 */
public class d_2 {

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
