/*
 * Starts the Intent handed to a() through the manager's activity, with request code 2, for
 * showLeaderboard.
 */
package com.cylatix.numbermaster;

import android.content.Intent;

class LeaderboardIntentHandler implements c.a.b.a.g.e<Intent> {

    final GamesManager manager;

    LeaderboardIntentHandler(GamesManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(Intent intent) {
        manager.activity.startActivityForResult(intent, 2);
    }
}
