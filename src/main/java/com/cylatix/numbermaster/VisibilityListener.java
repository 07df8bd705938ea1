/*
 * Two hooks NumberMasterActivity calls through notifyHideAds and notifyShowAds.
 */
package com.cylatix.numbermaster;

public interface VisibilityListener {
    void hideAds();
    void showAds();
}
