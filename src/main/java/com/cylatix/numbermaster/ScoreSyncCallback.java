/*
 * Reconciles the remote score with the locally stored record after sign-in, so that both sides
 * keep the larger of the two.
 */
package com.cylatix.numbermaster;

import android.util.Log;

class ScoreSyncCallback implements c.a.b.a.g.c_2<com.google.android.gms.games.a_2<com.google.android.gms.games.d.c_2>> {

    final GamesManager manager;
    final int localRecord;

    ScoreSyncCallback(GamesManager manager, int localRecord) {
        this.manager = manager;
        this.localRecord = localRecord;
    }

    @Override
    public void a(c.a.b.a.g.h<com.google.android.gms.games.a_2<com.google.android.gms.games.d.c_2>> task) {
        com.google.android.gms.games.a_2<com.google.android.gms.games.d.c_2> result = task.b();
        com.google.android.gms.games.d.c_2 score;
        if (result != null && (score = result.a()) != null) {
            int highScore = (int) score.O();
            // Example: with a local 30, a remote 25 submits 30, while a remote 40 or 30 is stored
            // locally. A null result or score only logs a warning.
            if (highScore < localRecord) {
                manager.submitScore(localRecord);
            } else {
                manager.saveHighScore(highScore);
            }
        } else {
            Log.w(GamesManager.getTag(), "#onComplete: Cannot synchronize score");
        }
    }
}
