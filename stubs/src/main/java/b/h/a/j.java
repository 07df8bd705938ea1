/*
 * e wraps the platform's framework fragment manager, created once, instead of AndroidX's own
 * manager.
 */
package b.h.a;

import android.app.Activity;

/**
 * Stand-in for AndroidX's FragmentActivity, under its compiled name, on the platform's
 * android.app.Activity and its framework fragment manager.
 */
public class j extends Activity {
    private n fragments;

    /** The fragment manager of this activity. */
    public n e() {
        if (fragments == null) {
            fragments = new n(getFragmentManager());
        }
        return fragments;
    }

    /** Pops this activity's fragment back stack first, and finishes only when it is empty. */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
