/*
 * Plays the game through its UI under Robolectric. Each test launches through Host, taps views and
 * moves the main looper's clock, which is the only thing that advances the game's timer while
 * frames are paused. Helpers read the board through the playing fragment's adapter to find a right
 * or a wrong triple, then tap those tiles. The tests cover scoring, new rounds, timeouts, results,
 * sharing, settings persistence, dialogs, pausing and music.
 */
package com.cylatix.numbermaster.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cylatix.numbermaster.BackgroundMusicService;
import com.cylatix.numbermaster.Host;
import com.cylatix.numbermaster.NumberMasterActivity;
import com.cylatix.numbermaster.R;
import com.cylatix.numbermaster.model.NumberCell;
import com.cylatix.numbermaster.utils.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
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

    private String text(int id) {
        return Host.text(activity, id);
    }

    /**
     * Starts a game from the home screen and returns the fragment found under PlayingFragment.TAG.
     */
    private PlayingFragment play() {
        click(R.id.btn_play);
        return (PlayingFragment) activity.e().a(PlayingFragment.TAG);
    }

    /** Taps the tiles holding these values; a sum triple is the right answer. */
    private void pick(PlayingFragment game, boolean right) {
        List<Integer> picks = triple(game, right);
        // Grid position equals adapter index, so getChildAt(position) is the tile holding that
        // value once all 16 children exist.
        GridView grid = (GridView) activity.findViewById(R.id.number_display_view);
        for (int position : picks) {
            // Taps follow the triple's order, smallest value first.
            grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        }
        // Lets the round's checks and any new layout settle before the caller reads the screen.
        Host.idle();
    }

    private List<Integer> triple(PlayingFragment game, boolean right) {
        List<Integer> filled = new ArrayList<Integer>();
        // Only filled cells can be chosen; the helper assumes 16 positions.
        for (int i = 0; i < 16; i++) {
            if (((NumberCell) game.adapter.getItem(i)).isFilled()) {
                filled.add(i);
            }
        }
        for (int a : filled) {
            for (int b : filled) {
                for (int c : filled) {
                    int va = value(game, a), vb = value(game, b), vc = value(game, c);
                    // Values must rise strictly, so each set of three is tried once and the two
                    // smaller values are the addends. A right pick is a triple such as 3, 5, 8,
                    // and a wrong one such as 3, 5, 9.
                    if (a != b && b != c && a != c && va < vb && vb < vc && (va + vb == vc) == right) {
                        List<Integer> picks = new ArrayList<Integer>();
                        picks.add(a);
                        picks.add(b);
                        picks.add(c);
                        return picks;
                    }
                }
            }
        }
        // A board with no qualifying triple fails the test.
        throw new AssertionError("no triple");
    }

    private int value(PlayingFragment game, int position) {
        return ((NumberCell) game.adapter.getItem(position)).getValue();
    }

    private List<Integer> values(PlayingFragment game) {
        List<Integer> values = new ArrayList<Integer>();
        for (int i = 0; i < 16; i++) {
            values.add(value(game, i));
        }
        return values;
    }

    @Test
    public void homeScreenShowsItsFourButtons() {
        // Buttons are TextViews, so their labels come back in layout order.
        assertEquals("[Play, Settings, Leaderboard, Share]",
                Host.texts(activity.findViewById(R.id.container)).toString());
        assertTrue(Host.awaitMusic());
    }

    @Test
    public void rightTripleStartsNextRoundAndWrongOneEndsGame() {
        PlayingFragment game = play();
        GridView grid = (GridView) activity.findViewById(R.id.number_display_view);
        // All 16 tiles exist as grid children after the idle frames in launch.
        assertEquals(16, grid.getChildCount());
        List<Integer> before = values(game);
        // Tapping one tile of a right triple twice checks that selection toggles: one selected
        // view, then none.
        int tile = triple(game, true).get(0);
        grid.performItemClick(grid.getChildAt(tile), tile, tile);
        assertEquals(1, game.selectedItemsContainer.getChildCount());
        grid.performItemClick(grid.getChildAt(tile), tile, tile);
        assertEquals(0, game.selectedItemsContainer.getChildCount());
        pick(game, true);
        assertEquals("Score: 1", text(R.id.score));
        // A right triple deals a new board and sets the round's timer to 7500 ms.
        assertNotEquals(before, values(game));
        assertEquals(7500, game.timerAnimator.getDuration());
        pick(game, false);
        // A wrong triple ends the game, leaving a ResultFragment under its tag.
        assertNotNull(activity.e().a(ResultFragment.TAG));
    }

    @Test
    public void timerRunningOutEndsGame() {
        play();
        // Eight seconds on the clock outlast the first round's timer, so the result screen appears
        // with no tap.
        Host.advance(Duration.ofSeconds(8));
        assertNotNull(activity.e().a(ResultFragment.TAG));
    }

    @Test
    public void hardLevelScoresTwoARound() {
        // Written before play, so the new game reads level 1, and a right triple adds 2.
        PrefsStore.putIntPref(activity, "pref_key_level", 1);
        pick(play(), true);
        assertEquals("Score: 2", text(R.id.score));
    }

    @Test
    public void resultShowsNewBestOnlyAboveTheRecordAndReplayAndHomeWork() {
        PlayingFragment game = play();
        pick(game, true);
        pick(game, false);
        // In the first game, a score of 1 is above the empty record, so the text says New best and
        // the record becomes 1.
        assertEquals("New best: 1", text(R.id.score_result));
        assertEquals(1, PrefsStore.getIntPref(activity, "pref_key_records", 0));

        click(R.id.btn_replay);
        game = (PlayingFragment) activity.e().a(PlayingFragment.TAG);
        pick(game, true);
        pick(game, false);
        // The replay scores 1 again, equal to the best, so it is not a new best; the result shows
        // score and best on two lines.
        assertEquals("Score: 1\nBest: 1", text(R.id.score_result));

        click(R.id.btn_home);
        assertNotNull(activity.e().a(StartingFragment.TAG));
    }

    @Test
    public void shareResultOffersTheScreenThroughTheFileProvider() {
        play();
        Host.advance(Duration.ofSeconds(8));
        // Extra frames lay out the result screen before its share button is tapped.
        Host.idle();
        click(R.id.btn_share_result);
        Application app = RuntimeEnvironment.getApplication();
        // Sharing writes a PNG into the cache's images directory, and its length must be non-zero.
        File image = new File(app.getCacheDir(), "images/your_score.png");
        assertTrue(image.length() > 0);
        // The started intent carries the actual share intent under EXTRA_INTENT, the way a chooser
        // does.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must come from the app's file provider and point at that cached file.
        assertEquals("content://com.cylatix.numbermaster.fileprovider/cache/images/your_score.png", uri.toString());
        // Querying the URI through the provider must give the file's display name, its exact size
        // and a _data column.
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("your_score.png", cursor.getString(cursor.getColumnIndex("_display_name")));
            assertEquals(image.length(), cursor.getLong(cursor.getColumnIndex("_size")));
            assertTrue(cursor.getColumnIndex("_data") >= 0);
        }
    }

    @Test
    public void shareAppOffersTheStoreLink() {
        click(R.id.btn_share_app);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The app share is plain text holding the store details link for the app's package.
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.cylatix.numbermaster",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsTogglesAreKeptAndBackReturns() {
        click(R.id.settings);
        // One tap moves the level to Hard and updates its description.
        click(R.id.setting_level_value);
        assertEquals("Hard", text(R.id.setting_level_value));
        assertEquals(activity.getString(R.string.level_desc_hard), text(R.id.setting_level_desc));
        click(R.id.setting_music_value);
        assertEquals("Off", text(R.id.setting_music_value));
        // Turning music off stops the bound service's player at once; turning it on again restarts
        // it, which awaitMusic waits for.
        assertFalse(Host.music.isPlaying());
        click(R.id.setting_music_value);
        assertTrue(Host.awaitMusic());
        click(R.id.setting_sound_value);
        assertEquals("Off", text(R.id.setting_sound_value));
        // With sound off, two more level taps bring it back to Hard and must play no menu sound.
        shadowOf(Host.soundPool()).clearPlayed();
        click(R.id.setting_level_value);
        click(R.id.setting_level_value);
        assertFalse(shadowOf(Host.soundPool()).wasResourcePlayed(R.raw.menu_button));

        // Back from settings returns to the starting fragment and removes the settings one.
        activity.onBackPressed();
        Host.idle();
        assertNotNull(activity.e().a(StartingFragment.TAG));
        assertNull(activity.e().a(SettingsFragment.TAG));

        // A new activity on the same preferences must show the Hard level, music on and sound off,
        // as they were left.
        controller.pause().stop().destroy();
        activity = org.robolectric.Robolectric.buildActivity(NumberMasterActivity.class).setup().get();
        Host.idle();
        click(R.id.settings);
        assertEquals("Hard", text(R.id.setting_level_value));
        assertEquals("On", text(R.id.setting_music_value));
        assertEquals("Off", text(R.id.setting_sound_value));
    }

    private ConfirmationDialogFragment dialog() {
        return (ConfirmationDialogFragment) activity.getFragmentManager().findFragmentByTag(ConfirmationDialogFragment.TAG);
    }

    private void answer(int button) {
        // Clicks a button inside the dialog's view, then lets the result run.
        dialog().qa().findViewById(button).performClick();
        Host.idle();
    }

    @Test
    public void backOnHomeAsksToExit() {
        activity.onBackPressed();
        Host.idle();
        // Back on the home screen shows the exit confirmation.
        assertEquals(activity.getString(R.string.exit_dialog_title),
                ((TextView) dialog().qa().findViewById(R.id.dialog_title)).getText().toString());
        // No dismisses the dialog and keeps the activity running; yes finishes it.
        answer(R.id.btn_no);
        assertNull(dialog());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        Host.idle();
        answer(R.id.btn_yes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogWhilePlayingPausesTheTimerUntilTheOverlayIsTapped() {
        PlayingFragment game = play();
        Host.advance(Duration.ofSeconds(2));
        // Two seconds in, the timer's play time is recorded just before back is pressed.
        long stoppedAt = game.timerAnimator.getCurrentPlayTime();
        activity.onBackPressed();
        Host.idle();
        assertTrue(game.paused);
        assertFalse(game.timerAnimator.isRunning());
        // Answering no leaves the game paused behind the dimmed overlay; only tapping that overlay
        // resumes it.
        answer(R.id.btn_no);
        View dimmed = activity.findViewById(R.id.dimmed_view);
        assertEquals(View.VISIBLE, dimmed.getVisibility());
        dimmed.performClick();
        assertFalse(game.paused);
        assertTrue(game.timerAnimator.isRunning());
        long resumedAt = game.timerAnimator.getCurrentPlayTime();
        // Stopping past one second proves the timer had moved. Resuming within 100 ms of that
        // point shows it continued rather than restarting.
        assertTrue(stoppedAt > 1000 && resumedAt >= stoppedAt && resumedAt < stoppedAt + 100);
    }

    @Test
    public void leavingPausesGameAndMusicAndReturningResumesMusic() {
        PlayingFragment game = play();
        // Pausing the activity pauses the game, its timer and the music.
        controller.pause();
        assertTrue(game.paused);
        assertFalse(game.timerAnimator.isRunning());
        assertFalse(Host.music.isPlaying());
        controller.resume();
        Host.idle();
        // On return, the game stays behind the overlay while the music resumes on its own thread.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dimmed_view).getVisibility());
        assertTrue(Host.awaitMusic());
    }

    @Test
    public void musicPlayerErrorReleasesThePlayerAndReturningStartsMusicAgain() {
        assertTrue(Host.awaitMusic());
        MediaPlayer player = (MediaPlayer) Host.read(BackgroundMusicService.class, Host.music, "mediaPlayer");
        // A device throws on a call that its player's state does not allow; the host asserts.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // A server-died error must leave the service not playing. With ASSERT set, any later call
        // that the player's state disallows fails the test.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertFalse(Host.music.isPlaying());
        // A pause and resume cycle must bring the music back.
        controller.pause().resume();
        assertTrue(Host.awaitMusic());
    }
}
