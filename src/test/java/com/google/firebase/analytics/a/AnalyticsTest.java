/*
 * Two Robolectric tests. The first asks b_2.a twice with the same default app, context and
 * subscriber and expects the very same object back. It then publishes c.a.c.a_2 events through the
 * container's publisher and checks that each one sets the process-wide Hf measurement flag to the
 * boolean it carries. The second writes user properties, the current screen and a conditional user
 * property through the sdk object and reads each one back.
 */
package com.google.firebase.analytics.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import c.a.b.a.e.i.Hf;

import com.google.firebase.components.n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void connectorIsOneInstanceAndDefaultAppEventsSwitchMeasurement() {
        n container = new n(Runnable::run, Collections.emptyList());
        c.a.c.a.d_2 subscriber = container.b(c.a.c.a.d_2.class).get();
        c.a.c.d_2 defaultApp = new c.a.c.d_2(c.a.c.d_2.DEFAULT_APP_NAME, true);
        a_2 connector = b_2.a(defaultApp, app, subscriber);
        assertSame(connector, b_2.a(defaultApp, app, subscriber));
        // Until a(true) is called the container holds published events back, as ContainerTest
        // shows, so without this call the flag checks below would still see the old value.
        container.a(true);
        c.a.c.a.c_2 publisher = container.b(c.a.c.a.c_2.class).get();
        publisher.a(new c.a.c.a.a_2<c.a.c.a_2>(c.a.c.a_2.class, new c.a.c.a_2(false)));
        // Hf.a(app) returns the single instance the process created on its first call, so this
        // reads the flag left by the delivered event.
        assertFalse(Hf.a(app).isMeasurementEnabled());
        publisher.a(new c.a.c.a.a_2<c.a.c.a_2>(c.a.c.a_2.class, new c.a.c.a_2(true)));
        assertTrue(Hf.a(app).isMeasurementEnabled());
    }

    @Test
    public void sdkFrontReadsBackWhatItSet() {
        com.google.android.gms.measurement.a.a_2 sdk = com.google.android.gms.measurement.a.a_2.a(app);
        sdk.a("app", "level", (Object) "hard");
        sdk.a("app", "_internal", (Object) 1);
        // The test expects names with a leading "_" to be hidden when the last argument is false
        // and shown when it is true, giving one entry here and two on the next line; a null prefix
        // matches every name.
        assertEquals(Collections.singletonMap("level", "hard"), sdk.a("app", null, false));
        assertEquals(2, sdk.a("app", null, true).size());

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The class name is null, so the screen class is expected to fall back to the activity's
        // canonical class name, which the e() check below reads.
        sdk.a(activity, "Home", null);
        assertEquals("Home", sdk.d());
        assertEquals("android.app.Activity", sdk.e());

        Bundle property = new Bundle();
        property.putString("name", "vip");
        property.putString("origin", "app");
        // The conditional property is keyed by its "name". The lookup by origin "app" and name
        // prefix "v" finds it, and clearing it by name with no clear event empties that lookup
        // again.
        sdk.c(property);
        assertEquals(1, sdk.a("app", "v").size());
        sdk.b("vip", null, null);
        assertTrue(sdk.a("app", "v").isEmpty());

        // Each a() call is expected to give a fresh value, while b() keeps returning the same one.
        assertNotEquals(sdk.a(), sdk.a());
        assertEquals(sdk.b(), sdk.b());
    }
}
