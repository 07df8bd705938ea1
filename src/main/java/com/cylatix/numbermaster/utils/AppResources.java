/*
 * Holds the app-wide typeface and reads the music preference.
 */
package com.cylatix.numbermaster.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.Locale;

public final class AppResources {
    public static Typeface typeface;

    public static void loadTypeface(Context context) {
        AssetManager assets;
        String fontName;
        // Vietnamese locales get a different font file; typeface stays null until this method
        // runs.
        if (Locale.getDefault().getLanguage().equals("vi")) {
            assets = context.getAssets();
            fontName = "vl_ample_medium.otf";
        } else {
            assets = context.getAssets();
            fontName = "sniglet_regular.otf";
        }
        typeface = Typeface.createFromAsset(assets, fontName);
    }

    public static boolean isMusicEnabled(Context context) {
        // Stored as an int, with 1 meaning on; a missing value counts as on.
        return PrefsStore.getIntPref(context, "pref_key_music", 1) == 1;
    }
}
