/*
 * Forwards debug messages to Android's Log.d only while the static enabled flag is true.
 */
package app.logging;

import android.util.Log;

public class DebugLogger {
    private static boolean enabled = true;

    public static void debug(String tag, String message){
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
