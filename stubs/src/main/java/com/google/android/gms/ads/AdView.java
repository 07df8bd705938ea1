package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for AdMob's banner view. Ad services are not rebuilt: the view shows no ad and only
 * records that one was requested.
 */
public class AdView extends View {
    private d_2 request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad. */
    public void a(d_2 adRequest) {
        request = adRequest;
    }
}
