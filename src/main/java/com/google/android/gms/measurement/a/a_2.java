/*
 * Forwards every instance call to the Hf delegate passed to the constructor and returns the
 * delegate's result unchanged. The two static a methods get an Hf through Hf.a, from a Context
 * alone or with origin, app id, API key and params, and return that object's f() result instead of
 * constructing a wrapper here. Several wrapper names differ from the delegate's, so check each
 * body before assuming a match.
 */
package com.google.android.gms.measurement.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import c.a.b.a.e.i.Hf;

import java.util.List;
import java.util.Map;

public class a_2 {
    private final Hf delegate;

    public a_2(Hf delegate) {
        this.delegate = delegate;
    }

    public static a_2 a(Context context) {
        return Hf.a(context).f();
    }

    public static a_2 a(Context context, String origin, String gmpAppId, String apiKey, Bundle params) {
        return Hf.a(context, origin, gmpAppId, apiKey, params).f();
    }

    public long a() {
        return delegate.a();
    }

    public List<Bundle> a(String origin, String namePrefix) {
        return delegate.a(origin, namePrefix);
    }

    public Map<String, Object> a(String origin, String namePrefix, boolean includeInternal) {
        return delegate.a(origin, namePrefix, includeInternal);
    }

    public void a(Activity activity, String screenName, String screenClass) {
        delegate.a(activity, screenName, screenClass);
    }

    /**
     * a(Bundle) and b(Bundle) share delegate.a(bundle, flag). This one passes false and drops the
     * result, while b passes true and returns it.
     */
    public void a(Bundle bundle) {
        delegate.a(bundle, false);
    }

    public void a(String adUnitId) {
        delegate.a(adUnitId);
    }

    public void a(String origin, String name, Bundle params) {
        delegate.a(origin, name, params);
    }

    public void a(String origin, String name, Object value) {
        delegate.a(origin, name, value);
    }

    public Bundle b(Bundle bundle) {
        return delegate.a(bundle, true);
    }

    public String b() {
        return delegate.b();
    }

    public void b(String adUnitId) {
        delegate.b(adUnitId);
    }

    public void b(String name, String clearEventName, Bundle clearEventParams) {
        delegate.b(name, clearEventName, clearEventParams);
    }

    public int c(String origin) {
        return delegate.c(origin);
    }

    /**
     * The no-argument getters are shifted: c() returns g(), d() returns c(), e() returns d() and
     * f() returns e().
     */
    public String c() {
        return delegate.g();
    }

    public void c(Bundle property) {
        delegate.a(property);
    }

    public String d() {
        return delegate.c();
    }

    public String e() {
        return delegate.d();
    }

    public String f() {
        return delegate.e();
    }
}
