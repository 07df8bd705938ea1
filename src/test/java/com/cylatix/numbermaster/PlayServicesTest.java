/*
 * Checks the game's sign-in, leaderboard, silent sign-in, sign-out and interstitial flows. Each
 * test starts from Host.launch and answers the activity's pending sign-in request by hand through
 * Robolectric's result delivery. It then checks the leaderboard button's drawable, the activities
 * started, the stored record and the value read back from the leaderboard client.
 */
package com.cylatix.numbermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cylatix.numbermaster.utils.PrefsStore;
import com.cylatix.numbermaster.views.ConfirmationDialogFragment;
import com.cylatix.numbermaster.views.ResultFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    /**
     * Kept so a test can pause, stop and destroy the launched activity.
     */
    private ActivityController<NumberMasterActivity> controller;
    private NumberMasterActivity activity;

    @Before
    public void launch() {
        controller = Host.launch();
        activity = controller.get();
    }

    private void click(int id) {
        Host.click(activity, id);
    }

    /**
     * The resource id that the view's background drawable was created from, as Robolectric's
     * drawable shadow recorded it.
     */
    private int background(int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private LeaderboardsClient leaderboards() {
        return com.google.android.gms.games.c_2.a(activity, null);
    }

    private long remoteScore() {
        c.a.b.a.g.h<com.google.android.gms.games.a_2<com.google.android.gms.games.d.c_2>> task =
                leaderboards().a(activity.getString(R.string.number_highest_score), 2, 0);
        // Returns -1 when the task's nested result is null, so tests can tell "no value" apart
        // from a score of zero.
        return task.b().a() == null ? -1 : task.b().a().O();
    }

    /** Answers the pending sign-in request: an account, or a failure with this message. */
    private void answerSignIn(String account, String message) {
        // Sign-in must be the next activity started for result, with request code 1 and the
        // sign-in action; any other order fails here.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, request.intent.getAction());
        Intent data = new Intent();
        data.putExtra(c.a.b.a.a.a.a_2.EXTRA_ACCOUNT, account);
        data.putExtra(c.a.b.a.a.a.a_2.EXTRA_STATUS_MESSAGE, message);
        // A non-null account is answered with RESULT_OK and a null one with RESULT_CANCELED. Both
        // answers carry the two extras, even when they are null.
        shadowOf(activity).receiveResult(request.intent, account != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        // Lets the activity's result handling and the frames that follow run before the caller
        // asserts.
        Host.idle();
    }

    @Test
    public void leaderboardSignsInThenOpensAndSyncsTheRecord() {
        // The value 50 is given under the highest-score leaderboard before sign-in, above the
        // local record of 10 written next.
        leaderboards().a(activity.getString(R.string.number_highest_score), 50);
        PrefsStore.putIntPref(activity, "pref_key_records", 10);
        // Before sign-in, the button uses the disabled drawable.
        assertEquals(R.drawable.leaderboard_disabled, background(R.id.leaderboard));
        click(R.id.leaderboard);
        answerSignIn("player@example.com", null);

        assertEquals(R.drawable.leaderboard_selector, background(R.id.leaderboard));
        // After sign-in, the next activity for result opens the leaderboard with request code 2.
        // The local record then reads 50, the larger value, instead of 10.
        ShadowActivity.IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, board.requestCode);
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, board.intent.getAction());
        assertEquals(50, PrefsStore.getIntPref(activity, "pref_key_records", 0));
    }

    @Test
    public void aLowerRemoteScoreIsOverwrittenByTheRecord() {
        // Here the local 30 is above the 5 given beforehand. After sign-in, the value read back is
        // 30 and the local record is unchanged.
        leaderboards().a(activity.getString(R.string.number_highest_score), 5);
        PrefsStore.putIntPref(activity, "pref_key_records", 30);
        click(R.id.leaderboard);
        answerSignIn("player@example.com", null);
        assertEquals(30, remoteScore());
        assertEquals(30, PrefsStore.getIntPref(activity, "pref_key_records", 0));
    }

    @Test
    public void failedSignInShowsItsMessageOrAGenericOne() {
        click(R.id.leaderboard);
        // A null account with a message shows that message in the alert.
        answerSignIn(null, "Network down");
        assertEquals("Network down", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        click(R.id.leaderboard);
        // With neither account nor message, the alert falls back to the signin_other_error string,
        // and the button stays on the disabled drawable.
        answerSignIn(null, null);
        assertEquals(activity.getString(R.string.signin_other_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(R.drawable.leaderboard_disabled, background(R.id.leaderboard));
    }

    @Test
    public void resumeSignsInSilentlyWithTheRememberedAccount() {
        click(R.id.leaderboard);
        answerSignIn("player@example.com", null);
        // The first activity is destroyed, and a second one is built without Host.prepare, so the
        // bound service and preferences stay as they were.
        controller.pause().stop().destroy();
        // A new process: the app has no signed-in account, Play services still remember one.
        Host.clear(com.google.android.gms.auth.api.signin.a_2.class, "signedIn");
        activity = Robolectric.buildActivity(NumberMasterActivity.class).setup().get();
        Host.idle();
        // The label reads Sign out only if the new activity signed in on its own, because no
        // request is answered this time.
        click(R.id.settings);
        assertEquals("Sign out", Host.text(activity, R.id.setting_sign_out));
    }

    @Test
    public void settingsSignsInAndConfirmsSignOut() {
        click(R.id.settings);
        // The same view shows Sign in or Sign out to match the sign-in state.
        assertEquals("Sign in", Host.text(activity, R.id.setting_sign_out));
        click(R.id.setting_sign_out);
        answerSignIn("player@example.com", null);
        assertEquals("Sign out", Host.text(activity, R.id.setting_sign_out));

        click(R.id.setting_sign_out);
        // Signing out asks first, through the confirmation fragment found by its tag.
        ConfirmationDialogFragment dialog = (ConfirmationDialogFragment)
                activity.getFragmentManager().findFragmentByTag(ConfirmationDialogFragment.TAG);
        assertEquals(activity.getString(R.string.signout_dialog_title),
                ((TextView) dialog.qa().findViewById(R.id.dialog_title)).getText().toString());
        dialog.qa().findViewById(R.id.btn_yes).performClick();
        Host.idle();
        assertEquals("Sign in", Host.text(activity, R.id.setting_sign_out));
        // The default passed is true, so this check passes only when the preference was written as
        // false.
        assertFalse(Host.prefs().getBoolean("pref_key_auto_signin", true));
    }

    @Test
    public void finishedGameSubmitsItsScoreAndInterstitialReloadsAfterClosing() {
        click(R.id.leaderboard);
        answerSignIn("player@example.com", null);
        // Takes the leaderboard screen's request off the queue of started activities.
        shadowOf(activity).getNextStartedActivityForResult();
        com.google.android.gms.ads.h interstitial =
                (com.google.android.gms.ads.h) Host.read(NumberMasterActivity.class, activity, "interstitialAd");
        assertTrue(interstitial.b());
        boolean shown = false;
        // Ends up to 30 games with scores 1, 2, 3 and so on, stopping at the first game after
        // which b() reads false. After each idle, b() must read true again.
        for (int game = 1; game <= 30 && !shown; game++) {
            activity.onScoreChanged(game);
            shown = !interstitial.b();
            Host.idle();
            assertTrue(interstitial.b());
        }
        assertTrue(shown);
        // The last game also left a ResultFragment under its tag and a positive value on the
        // leaderboard.
        assertNotNull(activity.e().a(ResultFragment.TAG));
        assertTrue(remoteScore() > 0);
    }
}
