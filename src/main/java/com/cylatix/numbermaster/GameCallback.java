/*
 * Three events the activity receives: a clicked view id, a new score and a reset request.
 */
package com.cylatix.numbermaster;

public interface GameCallback {
    void onButtonClicked(int id);
    void onScoreChanged(int score);
    void onResetRequested();
}
