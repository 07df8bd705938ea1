/*
 * Builds at most one b_2 per process around an AppMeasurement. Creation is guarded by
 * double-checked locking on the class and a volatile field. When firebaseApp.h() is true, creation
 * also hands subscriber.a a handler for c.a.c.a_2 events and stores firebaseApp.g() in the bundle
 * under dataCollectionDefaultEnabled.
 */
package com.google.firebase.analytics.a;

import android.content.Context;
import android.os.Bundle;

import c.a.c.d_2;

import com.google.android.gms.common.internal.u;
import com.google.android.gms.measurement.AppMeasurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b_2 implements a_2 {
    private static volatile a_2 instance;

    private final AppMeasurement appMeasurement;

    final Map<String, Object> c;

    private b_2(AppMeasurement appMeasurement) {
        u.a(appMeasurement);

        this.appMeasurement = appMeasurement;
        c = new ConcurrentHashMap();
    }

    public static a_2 a(d_2 firebaseApp, Context context, c.a.c.a.d_2 subscriber) {
        u.a(firebaseApp);
        u.a(context);
        u.a(subscriber);
        u.a(context.getApplicationContext());
        if (instance == null) {
            synchronized (b_2.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.h()) {
                        // Runnable::run runs the handler on the publishing thread. The handler
                        // passes the event's flag to appMeasurement.a while holding the class
                        // lock.
                        subscriber.a(c.a.c.a_2.class, Runnable::run, event -> {
                            boolean flag = event.a().a;

                            synchronized (b_2.class) {
                                ((b_2) instance).appMeasurement.a(flag);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.g());
                    }
                    // The bundle passed here is empty when h() is false.
                    instance = new b_2(AppMeasurement.a(context, bundle));
                }
            }
        }
        return instance;
    }
}
