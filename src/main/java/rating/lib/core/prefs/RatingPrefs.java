/*
 * Static helpers over one private SharedPreferences file named "rating_prefs", opened again on
 * every call. The algorithms and the store dialog keep their counters and the rated flag here.
 */
package rating.lib.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rating library's own preferences: the "rated" flag and the algorithms' counters.
 */
public final class RatingPrefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rating_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // Unset keys read false, so the rated flag starts false.
        return prefs(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read that follows already sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
