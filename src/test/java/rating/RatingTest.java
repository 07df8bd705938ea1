/*
 * Robolectric tests of the game's rating prompt. Launch counting decides when the prompt appears,
 * the answer buttons decide the stored "rated" flag, and "yes" opens a store page chosen from the
 * store apps installed on the shadow package manager. Each test presets the launch counter with
 * launchThird and then finds the dialog fragment tagged "rating" with prompt(). answer() clicks a
 * button and idles the host, so effects such as a started activity have happened before the
 * checks.
 */
package rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import app.config.StoreType;

import com.cylatix.numbermaster.Host;
import com.cylatix.numbermaster.NumberMasterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import rating.lib.core.algorithm.DoubleGapAlgorithm;
import rating.lib.core.algorithm.RatingAlgorithm;
import rating.lib.core.algorithm.RegularAlgorithm;
import rating.lib.core.prefs.RatingPrefs;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NumberMasterActivity activity;

    /**
     * Each entry is a bare PackageInfo with only a package name. An installed package is all the
     * store lookup is expected to need.
     */
    private void install(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /** Launches the game on its third launch, when the regular gap of 3 asks. */
    private ActivityController<NumberMasterActivity> launchThird() {
        // Written before Host.launch so the stored count is already in place when the game checks
        // it during start-up.
        RatingPrefs.setInt(app, "launches", 2);
        ActivityController<NumberMasterActivity> controller = Host.launch();
        activity = controller.get();
        return controller;
    }

    private AlertDialog prompt() {
        android.app.DialogFragment fragment =
                (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("rating");
        // Null means no prompt is showing; otherwise the fragment's dialog is the prompt itself.
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    private void answer(int button) {
        prompt().getButton(button).performClick();
        // Idling runs the work the click posted, so prefs and started intents are up to date
        // before the test reads them.
        Host.idle();
    }

    private String opened() {
        // Takes the next started activity's intent; if nothing was started this is null and the
        // getAction call below fails the test with an exception.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void promptShowsWhenTheGapIsReachedAndNeverOnceRated() {
        ActivityController<NumberMasterActivity> controller = launchThird();
        assertEquals("Rate Number Master",
                ((TextView) prompt().findViewById(RatingViewIds.title)).getText().toString());
        // "No" dismisses the prompt without setting rated, so the prompt may return on a later
        // launch.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(RatingPrefs.getBoolean(app, "rated"));
        // Ends the first activity's lifecycle before a second launch replaces the activity field.
        controller.pause().stop().destroy();

        // With rated already set, even the third launch must show no prompt.
        RatingPrefs.setBoolean(app, "rated", true);
        launchThird();
        assertNull(prompt());
    }

    @Test
    public void algorithmsCountLaunches() {
        // Each shouldShow call counts as one launch. Regular with gap 3 is expected to show at
        // calls 3, 6, 9 and 12. Doubling with gap 2 is expected at 2, 6 and 14: the gaps grow from
        // 4 to 8, each twice the last.
        RatingAlgorithm regular = new RegularAlgorithm(app, 3);
        RatingAlgorithm doubling = new DoubleGapAlgorithm(app, 2);
        StringBuilder regularRuns = new StringBuilder();
        StringBuilder doublingRuns = new StringBuilder();
        for (int launch = 1; launch <= 14; launch++) {
            regularRuns.append(regular.shouldShow() ? 'x' : '.');
            doublingRuns.append(doubling.shouldShow() ? 'x' : '.');
        }
        assertEquals("..x..x..x..x..", regularRuns.toString());
        assertEquals(".x...x.......x", doublingRuns.toString());
    }

    @Test
    public void yesWithOneStoreOpensItAndMarksRated() {
        // With exactly one store app installed, "yes" is expected to go straight to that store's
        // page and mark the game as rated.
        install("com.amazon.venezia");
        launchThird();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("amzn://apps/android?p=com.cylatix.numbermaster", opened());
        assertTrue(RatingPrefs.getBoolean(app, "rated"));
    }

    @Test
    public void yesWithSeveralStoresOpensThePickedOne() {
        install("com.amazon.venezia", "com.yandex.store");
        launchThird();
        answer(DialogInterface.BUTTON_POSITIVE);
        // With two stores installed, a picker listing both appears, and rated stays false until
        // the user picks one.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, picker.getListView().getAdapter().getCount());
        assertFalse(RatingPrefs.getBoolean(app, "rated"));
        // Picking item 1 must open the yastore details URI, and only then is rated set.
        shadowOf(picker).clickOnItem(1);
        assertEquals("yastore://details?id=com.cylatix.numbermaster", opened());
        assertTrue(RatingPrefs.getBoolean(app, "rated"));
    }

    @Test
    public void withNoStoreGooglePlayIsOfferedAndAMissingStoreIsSaid() {
        // With no store app installed, "yes" is expected to fall back to the Google Play web page.
        launchThird();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.cylatix.numbermaster", opened());

        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // installed app handles an intent. The Kurio store intent therefore fails, and the game's
        // "store not found" toast is expected.
        shadowOf(app).checkActivities(true);
        rating.lib.core.store.StoreUtils.openStore(activity,
                rating.lib.core.store.StoreUtils.getStore(activity, StoreType.KURIO_STORE));
        assertEquals(activity.getString(RatingStrings.rating_store_not_found), ShadowToast.getTextOfLatestToast());
    }
}
