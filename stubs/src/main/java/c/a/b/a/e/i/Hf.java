/*
 * Unlike the real measurement service, which uploads what it gathers, this keeps everything in
 * memory only and sends nothing anywhere. The first a(context, ...) call fixes the origin, the app
 * id and the enabled flag, and later calls' arguments are ignored. apiKey is never read.
 */
package c.a.b.a.e.i;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the measurement service behind the measurement SDK, under its compiled name. The
 * service itself is not rebuilt: one instance per process keeps what is set through it (events,
 * user properties, conditional user properties, the current screen, ad-unit exposure) and answers
 * from that.
 */
public class Hf {
    private static final int MAX_USER_PROPERTIES = 25;
    private static volatile Hf instance;

    private final String origin;
    private final String gmpAppId;
    private final String appInstanceId = UUID.randomUUID().toString();
    private final AtomicLong eventIds = new AtomicLong(new Random().nextInt(Integer.MAX_VALUE));
    private final List<Bundle> events = new ArrayList<Bundle>();
    private final Map<String, Object> userProperties = new LinkedHashMap<String, Object>();
    private final Map<String, Bundle> conditionalUserProperties = new LinkedHashMap<String, Bundle>();
    private final Set<String> exposedAdUnits = new HashSet<String>();
    private volatile boolean measurementEnabled;
    private String screenName;
    private String screenClass;
    private a_2 front;

    private Hf(String origin, String gmpAppId, Bundle params) {
        this.origin = origin;
        this.gmpAppId = gmpAppId;
        measurementEnabled = params == null || params.getBoolean("dataCollectionDefaultEnabled", true);
    }

    public static Hf a(Context context) {
        return a(context, null, null, null, null);
    }

    /** The process's instance; the first call's origin, app id and parameters set it up. */
    public static Hf a(Context context, String origin, String gmpAppId, String apiKey, Bundle params) {
        if (instance == null) {
            synchronized (Hf.class) {
                if (instance == null) {
                    instance = new Hf(origin, gmpAppId, params);
                }
            }
        }
        return instance;
    }

    /** The SDK front on this service. */
    public synchronized a_2 f() {
        if (front == null) {
            front = new a_2(this);
        }
        return front;
    }

    public void setMeasurementEnabled(boolean enabled) {
        measurementEnabled = enabled;
    }

    public boolean isMeasurementEnabled() {
        return measurementEnabled;
    }

    /** Generates a new event id. */
    public long a() {
        return eventIds.incrementAndGet();
    }

    /** The conditional user properties of an origin whose name starts with the prefix. */
    public synchronized List<Bundle> a(String propertyOrigin, String namePrefix) {
        List<Bundle> found = new ArrayList<Bundle>();
        for (Bundle property : conditionalUserProperties.values()) {
            if ((propertyOrigin == null || propertyOrigin.equals(property.getString("origin")))
                    && (namePrefix == null || property.getString("name", "").startsWith(namePrefix))) {
                found.add(new Bundle(property));
            }
        }
        return found;
    }

    /** The user properties whose name starts with the prefix; internal ones start with "_". */
    public synchronized Map<String, Object> a(String propertyOrigin, String namePrefix, boolean includeInternal) {
        Map<String, Object> found = new HashMap<String, Object>();
        for (Map.Entry<String, Object> property : userProperties.entrySet()) {
            String name = property.getKey();
            if ((namePrefix == null || name.startsWith(namePrefix)) && (includeInternal || !name.startsWith("_"))) {
                found.put(name, property.getValue());
            }
        }
        return found;
    }

    /** Sets the current screen; the activity's class stands for a missing class name. */
    public synchronized void a(Activity activity, String name, String className) {
        screenName = name;
        screenClass = className != null ? className : activity.getClass().getCanonicalName();
    }

    /** Logs the bundle as an action; with a response wanted, answers with a copy of it. */
    public Bundle a(Bundle action, boolean wantResponse) {
        a(origin, action.getString("name", "action"), action);
        return wantResponse ? new Bundle(action) : null;
    }

    /** Begins an ad unit's exposure. */
    public synchronized void a(String adUnitId) {
        exposedAdUnits.add(adUnitId);
    }

    /** Logs an event. */
    public synchronized void a(String eventOrigin, String name, Bundle params) {
        if (!measurementEnabled) {
            return;
        }
        Bundle event = params != null ? new Bundle(params) : new Bundle();
        event.putString("_origin", eventOrigin);
        event.putString("_name", name);
        events.add(event);
    }

    /** Sets a user property; a null value removes it. */
    public synchronized void a(String propertyOrigin, String name, Object value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    /** Sets a conditional user property, keyed by its "name". */
    public synchronized void a(Bundle property) {
        conditionalUserProperties.put(property.getString("name"), new Bundle(property));
    }

    /** The app instance id. */
    public String b() {
        return appInstanceId;
    }

    /** Ends an ad unit's exposure. */
    public synchronized void b(String adUnitId) {
        exposedAdUnits.remove(adUnitId);
    }

    /** Clears a conditional user property, logging the clear event when one is named. */
    public synchronized void b(String name, String clearEventName, Bundle clearEventParams) {
        if (conditionalUserProperties.remove(name) != null && clearEventName != null) {
            a(origin, clearEventName, clearEventParams);
        }
    }

    /** The most user properties an origin may set. */
    public int c(String propertyOrigin) {
        return MAX_USER_PROPERTIES;
    }

    /** The current screen's name. */
    public synchronized String c() {
        return screenName;
    }

    /** The current screen's class. */
    public synchronized String d() {
        return screenClass;
    }

    /** The origin the service was set up with. */
    public String e() {
        return origin;
    }

    /** The app id the service was set up with. */
    public String g() {
        return gmpAppId;
    }
}
