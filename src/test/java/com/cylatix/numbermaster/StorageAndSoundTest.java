/*
 * Checks PrefsStore persistence and encoding, the sound setting in SoundManager, and DebugLogger
 * output. Each test runs after Host.prepare has reset the game's static state.
 */
package com.cylatix.numbermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.SoundPool;
import android.util.Log;

import app.logging.DebugLogger;

import com.cylatix.numbermaster.utils.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;


@RunWith(RobolectricTestRunner.class)
public class StorageAndSoundTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void prepare() {
        Host.prepare();
    }

    @Test
    public void preferencesReadBackAfterRestartAndAreNotPlainText() throws Exception {
        assertTrue(PrefsStore.putIntPref(app, "pref_key_records", 1234));
        assertTrue(PrefsStore.putBooleanPref(app, "pref_key_auto_signin", true));
        // Clearing PrefsStore's cached prefs and editor acts like a restart, so the read goes
        // through newly opened storage.
        Host.prepare();
        assertEquals(1234, PrefsStore.getIntPref(app, "pref_key_records", 0));
        // Reads the raw preference file directly. The stored string for the record must not
        // contain 1234, and no stored value may equal the string "true".
        String stored = app.getSharedPreferences("number_master_shared_pref", Context.MODE_PRIVATE)
                .getString("pref_key_records", null);
        assertFalse(stored.contains("1234"));
        assertTrue(app.getSharedPreferences("number_master_shared_pref", Context.MODE_PRIVATE)
                .getAll().values().stream().noneMatch(v -> "true".equals(v)));
    }

    @Test
    public void soundPlaysOnlyWhileSoundIsOn() {
        SoundManager sounds = SoundManager.getInstance(app);
        // The pool is read from SoundManager's private field, so its shadow records the plays the
        // manager makes.
        SoundPool pool = Host.soundPool();
        // With the sound preference unset, sound is on, and index 0 plays the button sound.
        sounds.playSound(0);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.button));

        shadowOf(pool).clearPlayed();
        // Writing 0 for the sound preference takes effect only after refreshSoundSetting. Index 1,
        // the success sound, must then stay silent.
        PrefsStore.putIntPref(app, "pref_key_sound", 0);
        sounds.refreshSoundSetting();
        sounds.playSound(1);
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.success));
    }

    @Test
    public void debugLoggerWritesToTheLog() {
        DebugLogger.debug("NumberMaster", "hello");
        // ShadowLog captures Log calls, so the first entry for the tag carries the level and the
        // message.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("NumberMaster").get(0);
        assertEquals(Log.DEBUG, item.type);
        assertEquals("hello", item.msg);
    }
}
