package com.google.android.gms.measurement.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import c.a.b.a.e.i.Hf;

import java.util.List;
import java.util.Map;

/**
 * Adds no state or checks of its own: every method passes its arguments straight to the Hf given
 * to the constructor and returns Hf's result unchanged.
 */
public class a_2 {
    private final Hf a;

    public a_2(Hf delegate) {
        this.a = delegate;
    }

    /**
     * Both factories get their instance through Hf's own factory, so the constructor is not called
     * from this class.
     */
    public static a_2 a(Context context) {
        return Hf.a(context).f();
    }

    public static a_2 a(Context context, String first, String second, String third, Bundle bundle) {
        return Hf.a(context, first, second, third, bundle).f();
    }

    public long a() {
        return a.a();
    }

    public List<Bundle> a(String first, String second) {
        return a.a(first, second);
    }

    public Map<String, Object> a(String first, String second, boolean flag) {
        return a.a(first, second, flag);
    }

    public void a(Activity activity, String first, String second) {
        a.a(activity, first, second);
    }

    /**
     * Uses the same two-argument Hf method as b(Bundle), but passes false and drops the result;
     * b(Bundle) passes true and returns it.
     */
    public void a(Bundle bundle) {
        a.a(bundle, false);
    }

    public void a(String value) {
        a.a(value);
    }

    public void a(String first, String second, Bundle bundle) {
        a.a(first, second, bundle);
    }

    public void a(String first, String second, Object obj) {
        a.a(first, second, obj);
    }

    public Bundle b(Bundle bundle) {
        return a.a(bundle, true);
    }

    public String b() {
        return a.b();
    }

    public void b(String value) {
        a.b(value);
    }

    public void b(String first, String second, Bundle bundle) {
        a.b(first, second, bundle);
    }

    public int c(String value) {
        return a.c(value);
    }

    /**
     * The names here do not match the delegate's: c() calls g(), d() calls c(), e() calls d() and
     * f() calls e().
     */
    public String c() {
        return a.g();
    }

    public void c(Bundle bundle) {
        a.a(bundle);
    }

    public String d() {
        return a.c();
    }

    public String e() {
        return a.d();
    }

    public String f() {
        return a.e();
    }
}
