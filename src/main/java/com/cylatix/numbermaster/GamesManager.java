/*
 * Coordinates sign-in, score syncing and the leaderboard for the activity the singleton was first
 * created with, and pushes the sign-in state into the first of StartingFragment, SettingsFragment
 * or ResultFragment that it finds. The result of startSignIn comes back through onActivityResult,
 * which calls onSignInSucceeded or onSignInFailed. Success refreshes the fragment, then compares
 * the stored "pref_key_records" value with the remote score through ScoreSyncCallback.
 * pendingShowScores holds a leaderboard request until the next fragment update. The instance keeps
 * its first activity until clearInstance runs.
 */
package com.cylatix.numbermaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import b.h.a.h;
import b.h.a.n;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.cylatix.numbermaster.utils.PrefsStore;
import com.cylatix.numbermaster.views.ResultFragment;
import com.cylatix.numbermaster.views.SettingsFragment;
import com.cylatix.numbermaster.views.StartingFragment;

public final class GamesManager {

    /**
     * Kept for the singleton's whole life; LeaderboardIntentHandler reads it directly to start the
     * leaderboard screen.
     */
    Activity activity;
    /**
     * Set through setPendingShowScores and consumed by updateFragmentState, but only when the
     * StartingFragment or ResultFragment branch runs.
     */
    private boolean pendingShowScores = false;
    private static GamesManager instance;
    private static final String TAG = "i";

    private GamesManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity argument is used only on the first call; later calls get the instance bound to
     * that first activity until clearInstance resets it.
     */
    public static GamesManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new GamesManager(activity);
        }
        return instance;
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Tries StartingFragment, then SettingsFragment, then ResultFragment, and updates only the
     * first one that is non-null and passes U(); a host that is not a NumberMasterActivity gets no
     * update.
     */
    private void updateFragmentState(boolean isEnabled) {
        Log.d(TAG, "updateStartingFragmentState state = " + isEnabled);
        if (activity instanceof NumberMasterActivity) {
            NumberMasterActivity mainActivity = (NumberMasterActivity) activity;

            n fragmentManager = mainActivity.e();
            h frag = fragmentManager.a(StartingFragment.TAG);
            if (frag != null && frag.U()) {
                StartingFragment startingFragment = (StartingFragment) frag;
                startingFragment.updateLeaderboardState(isEnabled);
                // The flag is honoured even when isEnabled is false; showLeaderboard then only
                // logs that the user is not signed in, and the flag is still cleared.
                if (pendingShowScores) {
                    showLeaderboard();
                    setPendingShowScores(false);
                }
            } else {
                frag = fragmentManager.a(SettingsFragment.TAG);
                if (frag != null && frag.U()) {
                    SettingsFragment settingsFragment = (SettingsFragment) frag;
                    settingsFragment.updateSignLabel(isEnabled);
                } else {
                    frag = fragmentManager.a(ResultFragment.TAG);
                    if (frag != null && frag.U()) {
                        ResultFragment resultFragment = (ResultFragment) frag;
                        resultFragment.setLeaderboardEnabled(isEnabled);

                        if (pendingShowScores) {
                            showLeaderboard();
                            setPendingShowScores(false);
                        }
                    }
                }
            }
        }
    }

    final void onSignInFailed() {
        Log.d(TAG, "Sign in failed");
        updateFragmentState(false);
    }

    final void onSignInSucceeded() {
        Log.d(TAG, "Sign in succeeded");
        updateFragmentState(true);
        loadHighestScore();
    }

    private void loadHighestScore() {
        // The local record is read before the request so that ScoreSyncCallback can compare it
        // with the remote score; an absent preference counts as 0.
        int record = PrefsStore.getIntPref(activity, "pref_key_records", 0);

        com.google.android.gms.games.c_2.a(activity, com.google.android.gms.auth.api.signin.a_2.a(activity))
                .a(activity.getString(R.string.number_highest_score),
                        2, 0)
                .a(activity, new ScoreSyncCallback(this, record));
    }

    void submitScore(int newHighScore) {
        if (isSignedIn()) {
            com.google.android.gms.games.c_2.a(activity, com.google.android.gms.auth.api.signin.a_2.a(activity))
                    .a(activity.getString(R.string.number_highest_score), newHighScore);
        } else {
            Log.d(TAG, "User is not signed in yet");
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches startSignIn; other codes, including 2 from
        // LeaderboardIntentHandler, are ignored here.
        if (requestCode == 1) {
            com.google.android.gms.auth.api.signin.e result = c.a.b.a.a.a.a_2.j.a(data);

            if (result.b()) {
                result.a();
                onSignInSucceeded();
            } else {
                onSignInFailed();
                String message = result.L().T();
                // A null or empty message from the result falls back to the generic
                // signin_other_error text.
                if (message == null || message.isEmpty()) {
                    message = activity.getString(R.string.signin_other_error);
                }
                new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    void setPendingShowScores(boolean pending) {
        pendingShowScores = pending;
    }

    void clearInstance() {
        instance = null;
    }

    void saveHighScore(int highScore) {
        PrefsStore.putIntPref(activity, "pref_key_records", highScore);
    }

    int getHighScore() {
        return PrefsStore.getIntPref(activity, "pref_key_records", 0);
    }

    public boolean isSignedIn() {
        return com.google.android.gms.auth.api.signin
                .a_2.a(activity) != null;
    }

    void showLeaderboard() {

        if (isSignedIn()) {
            com.google.android.gms.games.c_2.a(activity,
                    com.google.android.gms.auth.api.signin.a_2.a(activity))
                    .a(activity.getString(R.string.number_highest_score))
                    .a(new LeaderboardIntentHandler(this));
        } else {
            Log.d(TAG, "User is not signed in yet");
        }
    }

    void startSignIn() {
        Intent signInIntent = com.google.android.gms.auth.api.signin.a_2.a(activity,
                GoogleSignInOptions.g).i();
        activity.startActivityForResult(signInIntent, 1);
        // The auto sign-in preference is set as soon as the sign-in screen is launched, before
        // onActivityResult learns whether it succeeded.
        PrefsStore.putBooleanPref(activity, "pref_key_auto_signin", true);
    }

    void signInSilently() {
        Log.d(TAG, "signInSilently: ");
        com.google.android.gms.auth.api.signin.a_2.a(activity,
                GoogleSignInOptions.g).k().a(activity, new SignInCallback(this));
    }

    void signOut() {
        com.google.android.gms.auth.api.signin.a_2.a(activity,
                GoogleSignInOptions.g).j().a(activity, new SignOutCallback(this));

        // The fragments and the auto sign-in preference are updated right away, without waiting
        // for SignOutCallback.
        updateFragmentState(false);
        PrefsStore.putBooleanPref(activity, "pref_key_auto_signin", false);
    }

}
