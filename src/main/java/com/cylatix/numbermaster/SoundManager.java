/*
 * Plays short game sound effects from one SoundPool shared through a lazily created singleton.
 * loadSounds builds the pool, using audio attributes on API 21 and above and the legacy
 * constructor below. It then loads five raw resources under indexes 0 to 4 and reads the sound
 * preference. playSound looks up the pool id by index. release frees the pool and drops the
 * singleton, so the next getInstance builds a new one.
 */
package com.cylatix.numbermaster;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import com.cylatix.numbermaster.utils.PrefsStore;

public class SoundManager {
    private SoundPool soundPool;
    private boolean soundEnabled;
    /**
     * Maps the caller-facing index 0 to 4 to the ids returned by SoundPool.load; an unknown index
     * yields 0 from SparseIntArray.get.
     */
    private SparseIntArray soundIds;
    private Context context;
    private static SoundManager instance;

    private SoundManager(Context context) {
        this.context = context;
        loadSounds();
    }

    public static SoundManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundManager(context);
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createSoundPoolApi21() {
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(attrs)
                .build();

    }

    @SuppressWarnings("deprecation")
    private void createSoundPoolLegacy() {
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    }

    private void loadSounds() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createSoundPoolApi21();
        } else  {
            createSoundPoolLegacy();
        }

        soundIds = new SparseIntArray();
        soundIds.put(0, soundPool.load(context, R.raw.button, 1));
        soundIds.put(1, soundPool.load(context, R.raw.success, 1));
        soundIds.put(2, soundPool.load(context, R.raw.failure, 1));
        soundIds.put(3, soundPool.load(context, R.raw.achievement, 1));
        soundIds.put(4, soundPool.load(context, R.raw.menu_button, 1));
        refreshSoundSetting();

    }

    void release() {
        soundPool.release();
        instance = null;
    }

    public void playSound(int index) {
        // soundEnabled is a cached copy of the int preference (1 means on, and a missing value
        // counts as on), so refreshSoundSetting must run after the setting changes.
        if (!soundEnabled) {
            return;
        }
        // Left and right volume 0.7, priority 1, no repeat, normal playback rate.
        soundPool.play(soundIds.get(index), .7F, .7F, 1, 0, 1.0F);
    }

    public void refreshSoundSetting() {
        soundEnabled = PrefsStore
                .getIntPref(context, "pref_key_sound", 1) == 1;
    }
}
