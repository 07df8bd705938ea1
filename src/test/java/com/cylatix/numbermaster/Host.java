/*
 * Test harness for the game under Robolectric. prepare sets a device identity and puts the BC
 * provider first when present. It also pauses frame callbacks, fakes media info and binds the
 * music service to the one instance kept in music. Finally it nulls the game's static singletons.
 * launch calls prepare before building the activity, so setup sees the bound service and the reset
 * state. The other helpers drive the UI and the main looper's clock, and they read or reset
 * private fields by reflection.
 */
package com.cylatix.numbermaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylatix.numbermaster.utils.PrefsStore;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a run: what a device would know (an ANDROID_ID, its crypto provider, media
 * info, a bound music service), and a clean start for the game's process-wide state.
 */
public final class Host {
    /**
     * The same instance that bindService hands to the activity. It is replaced on each prepare, so
     * it always refers to the latest run's service.
     */
    public static BackgroundMusicService music;

    /** Prepares the host and launches NumberMasterActivity as the system does. */
    public static ActivityController<NumberMasterActivity> launch() {
        prepare();
        // setup takes the activity through create, start and resume. idle then runs the frames
        // queued meanwhile, which otherwise wait on the clock.
        ActivityController<NumberMasterActivity> controller =
                Robolectric.buildActivity(NumberMasterActivity.class).setup();
        idle();
        return controller;
    }

    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // Moves the provider registered as BC, if any, to position 1 so it is consulted first;
        // when it is absent, nothing changes.
        Provider bc = Security.getProvider("BC");
        if (bc != null) {
            Security.removeProvider("BC");
            Security.insertProviderAt(bc, 1);
        }
        // Frames, and so the game's timer, advance only with the main looper's clock.
        ShadowChoreographer.setPaused(true);
        // Every media source reports a 60000 ms duration and prepares without delay, so the music
        // player has media info for whatever source it sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        music = Robolectric.buildService(BackgroundMusicService.class).create().get();
        // Any bindService call for BackgroundMusicService receives music's own binder, so the
        // activity talks to the instance the tests inspect.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BackgroundMusicService.class), music.onBind(null));
        // Sets these static fields to null so objects kept by an earlier test in the same class
        // loader don't carry over. A wrong field name surfaces as IllegalStateException.
        clear(GamesManager.class, "instance");
        clear(SoundManager.class, "instance");
        clear(PrefsStore.class, "prefs");
        clear(PrefsStore.class, "editor");
        new GoogleSignInClient().j();
    }

    /** Clicks a view of the activity, as a player does, and lets the game settle. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the music service's player, which starts on a thread of its own. */
    public static boolean awaitMusic() {
        // Polls every 10 ms for at most 200 tries, about two seconds, then reports the last state
        // instead of failing.
        for (int i = 0; i < 200 && !music.isPlaying(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return music.isPlaying();
    }

    /** The game's preferences, as PrefsStore reads them. */
    public static SharedPreferences prefs() {
        return (SharedPreferences) read(PrefsStore.class, null, "prefs");
    }

    /** The pool SoundManager plays on. */
    public static SoundPool soundPool() {
        return (SoundPool) read(SoundManager.class, SoundManager.getInstance(RuntimeEnvironment.getApplication()), "soundPool");
    }

    /**
     * owner is null for a static field. Reflection failures are rethrown as IllegalStateException,
     * so callers need no checked exceptions.
     */
    public static Object read(Class<?> type, Object owner, String field) {
        try {
            return field(type, field).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void clear(Class<?> type, String field) {
        try {
            // Works only on static fields, because the owner passed to set is null.
            field(type, field).set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared by type itself, not inherited ones;
        // setAccessible opens private ones.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Advances the main looper's clock, running what falls due, animation frames included. */
    public static void advance(Duration time) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(time);
    }

    /** Runs what is due through a few frames, which lay the views out. */
    public static void idle() {
        // Three 17 ms steps, about three frames at 60 per second, advance the clock by 51 ms in
        // all.
        for (int frame = 0; frame < 3; frame++) {
            advance(Duration.ofMillis(17));
        }
    }

    /** The texts of the visible text views under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // An invisible or gone view hides its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons are TextViews too, so their labels are collected, depth-first in layout order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
