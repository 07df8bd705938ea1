package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Play Games' entry point (Games), under its compiled name. Play Games is not
 * rebuilt: LeaderboardsClient keeps the scores on this device.
 */
public class c_2 {
    /** The leaderboards client for the signed-in account. */
    public static LeaderboardsClient a(Activity activity, GoogleSignInAccount account) {
        // Account ignored; unlike Play Games, scores aren't per player.
        return new LeaderboardsClient(activity);
    }
}
