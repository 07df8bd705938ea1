package com.google.android.gms.measurement;

import android.content.Context;
import android.os.Bundle;

import c.a.b.a.e.i.Hf;

/**
 * Stand-in for Play services' AppMeasurement: one instance per process over the measurement
 * stand-in Hf, switching its measurement on or off.
 */
public class AppMeasurement {
    private static volatile AppMeasurement instance;
    private final Hf service;

    private AppMeasurement(Hf service) {
        this.service = service;
    }

    public static AppMeasurement a(Context context, Bundle bundle) {
        if (instance == null) {
            synchronized (AppMeasurement.class) {
                if (instance == null) {
                    instance = new AppMeasurement(Hf.a(context, null, null, null, bundle));
                }
            }
        }
        return instance;
    }

    /** Switches measurement on or off. */
    public void a(boolean enabled) {
        service.setMeasurementEnabled(enabled);
    }
}
