/*
 * Lazily creates one EncryptedPreferences over the private "number_master_shared_pref" file plus
 * one shared editor, and serves int reads and int and boolean writes through them.
 */
package com.cylatix.numbermaster.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static int getIntPref(Context context, String key, int defValue) {
        // getIntPref checks prefs while the setters check editor; initPrefs sets both together.
        if (PrefsStore.prefs == null) {
            PrefsStore.initPrefs(context);
        }
        return prefs.getInt(key, defValue);
    }

    private static void initPrefs(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        PrefsStore.prefs = new EncryptedPreferences(context, context.getSharedPreferences("number_master_shared_pref", Context.MODE_PRIVATE));
        PrefsStore.editor = PrefsStore.prefs.edit();
    }

    public static boolean putBooleanPref(Context context, String key, boolean value) {
        if (editor == null) {
            initPrefs(context);
        }
        editor.putBoolean(key,
                value);
        // Each write commits synchronously and returns whether the commit succeeded.
        return editor.commit();
    }

    public static boolean putIntPref(Context context, String key, int value) {
        if (editor == null) {
            initPrefs(context);
        }
        editor.putInt(key, value);
        return editor.commit();
    }
}
