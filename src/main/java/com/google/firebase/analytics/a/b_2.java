package com.google.firebase.analytics.a;

import android.content.Context;
import android.os.Bundle;

import c.a.c.d_2;

import com.google.android.gms.common.internal.u;
import com.google.android.gms.measurement.AppMeasurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide singleton built with double-checked locking. The field is volatile so a thread that
 * skips the lock sees a fully built instance.
 */
public class b_2 implements a_2 {
    private static volatile a_2 a;

    private final AppMeasurement b;

    final Map<String, Object> c;

    private b_2(AppMeasurement appmeasurement) {
        u.a(appmeasurement);

        b = appmeasurement;
        c = new ConcurrentHashMap();
    }

    public static a_2 a(d_2 firebaseapp, Context context, c.a.c.a.d_2 deferredhandlerregistration) {
        u.a(firebaseapp);
        u.a(context);
        u.a(deferredhandlerregistration);
        // Also rejects a context whose application context is null.
        u.a(context.getApplicationContext());
        if (a == null) {
            synchronized (b_2.class) {
                if (a == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseapp.h()) {
                        // The handler runs on the thread that publishes the event. It takes the
                        // same class lock as creation, so an event from another thread waits until
                        // creation has finished.
                        deferredhandlerregistration.a(c.a.c.a_2.class, Runnable::run, event -> {
                            boolean flag = ((c.a.c.a_2) event.a()).a;

                            synchronized (b_2.class) {
                                ((b_2) a).b.a(flag);
                            }
                        });
                        // The starting value goes in the bundle. When h() is false the bundle
                        // stays empty and no handler is registered.
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseapp.g());
                    }
                    a = new b_2(AppMeasurement.a(context, bundle));
                }
            }
        }
        return a;
    }
}
