/*
 * Shared base for the game fragments. c() keeps j()'s result as activity, and ca() registers this
 * fragment as the activity's visibility listener. onClick forwards each clicked view's id to the
 * activity as a GameCallback. The activity must be a NumberMasterActivity that implements
 * GameCallback, or the casts throw ClassCastException.
 */
package com.cylatix.numbermaster.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.cylatix.numbermaster.GameCallback;
import com.cylatix.numbermaster.NumberMasterActivity;
import com.cylatix.numbermaster.VisibilityListener;

/**
 * Implements the base functionality of each of the game fragment.
 */
public class BaseNumberFragment extends b.h.a.h implements VisibilityListener, View.OnClickListener {
    Activity activity;

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        activity = j();
    }

    @Override
    public void ca() {
        super.ca();
        ((NumberMasterActivity)activity).setVisibilityListener(this);
    }

    @Override
    public void showAds() {

    }

    @Override
    public void hideAds() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        ((GameCallback) activity).onButtonClicked(id);
    }
}
