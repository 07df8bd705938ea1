package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import c.a.b.a.g.h;

/**
 * Stand-in for Play Games' leaderboards client: each leaderboard keeps the player's best score in
 * this app's preferences, so it outlives the activity.
 */
public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
    private final SharedPreferences scores;

    LeaderboardsClient(Context context) {
        scores = context.getSharedPreferences("play_games_leaderboards", Context.MODE_PRIVATE);
    }

    /** Submits a score; the leaderboard keeps the best. */
    public void a(String leaderboardId, long score) {
        // Higher always wins here; Play Games leaderboards may rank lower scores first.
        if (!scores.contains(leaderboardId) || scores.getLong(leaderboardId, 0) < score) {
            scores.edit().putLong(leaderboardId, score).apply();
        }
    }

    /** Loads the player's score; its data is null when there is none. */
    public h<a_2<com.google.android.gms.games.d.c_2>> a(String leaderboardId, int span, int collection) {
        // Span and collection are ignored, unlike Play Games, which keeps separate scores per
        // span.
        com.google.android.gms.games.d.c_2 score = scores.contains(leaderboardId) ? new com.google.android.gms.games.d.c_2(scores.getLong(leaderboardId, 0)) : null;
        return new h<a_2<com.google.android.gms.games.d.c_2>>(true, new a_2<com.google.android.gms.games.d.c_2>(score));
    }

    /** The intent that shows the leaderboard. */
    public h<Intent> a(String leaderboardId) {
        return new h<Intent>(true, new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }
}
