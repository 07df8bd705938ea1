/*
 * Overrides a() so that each time it fires, NumberMasterActivity.loadInterstitialAd builds a new
 * request and passes it to interstitialAd.a.
 */
package com.cylatix.numbermaster;

class ResultAdListener extends com.google.android.gms.ads.b_2 {

    final NumberMasterActivity activity;

    ResultAdListener(NumberMasterActivity numberMasterActivity) {
        this.activity = numberMasterActivity;
    }

    @Override
    public void a() {
        activity.loadInterstitialAd();
    }
}
