/*
 * Tap handler for the dimmed overlay: while the fragment is paused, a tap resumes play through
 * updateDimmed(false).
 */
package com.cylatix.numbermaster.views;

import android.view.View;

class DimmedClickListener implements View.OnClickListener {
    final PlayingFragment fragment;

    DimmedClickListener(PlayingFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        if (fragment.paused) {
            fragment.updateDimmed(false);
        }
    }
}
