/*
 * A smoke run rather than a check: it asserts nothing and only prints the visible texts under the
 * home container and whether music started within the wait.
 */
package com.cylatix.numbermaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in the Robolectric host and prints what the home screen shows. Run with
 * mvn -q test -Dtest=NumberMasterLauncher (surefire's default includes skip it otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public class NumberMasterLauncher {
    @Test
    public void start() {
        NumberMasterActivity activity = Host.launch().get();
        System.out.println("Number Master home screen: " + Host.texts(activity.findViewById(R.id.container)));
        // The result of awaitMusic is printed, so a silent start shows false instead of failing
        // the run.
        System.out.println("Music playing: " + Host.awaitMusic());
    }
}
