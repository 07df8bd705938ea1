/*
 * a(tag) gives null for fragments that are not h, such as d_2 dialogs, whereas AndroidX returns
 * any fragment.
 */
package b.h.a;

import android.app.FragmentManager;

/**
 * Stand-in for AndroidX's FragmentManager, under its compiled name, handing on to the platform's
 * android.app.FragmentManager.
 */
public class n {
    final FragmentManager manager;

    n(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public A a() {
        return new A(manager.beginTransaction());
    }

    /** The fragment added under this tag, or null. */
    public h a(String tag) {
        android.app.Fragment fragment = manager.findFragmentByTag(tag);
        return fragment instanceof h ? (h) fragment : null;
    }

    /** The number of entries on the back stack. */
    public int b() {
        return manager.getBackStackEntryCount();
    }
}
