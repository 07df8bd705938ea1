/*
 * Keeps one looping MediaPlayer for the raw be_happy track inside a service that the activity both
 * starts and binds, and exposes it through MediaPlayerControl methods. onCreate builds the player
 * through initPlayer and onDestroy releases it. stopPlayback, releasePlayer and onError each set
 * it to null, after which start() builds a new one. start() never starts the player directly: it
 * hands a PlaybackStarter to a new thread, which reads the mediaPlayer field when it runs. Callers
 * in the same process reach the instance through LocalBinder.getService().
 */
package com.cylatix.numbermaster;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.MediaController;
import android.widget.Toast;

/**
 * Bound, started service that loops one raw track. getCurrentPosition, getDuration and seekTo
 * need a live player. isPlaying, pause, resumePlayback, stopPlayback and releasePlayer accept a
 * null one.
 */
public class BackgroundMusicService extends Service
        implements MediaPlayer.OnErrorListener, MediaController.MediaPlayerControl,
        MediaPlayer.OnBufferingUpdateListener {

    /**
     * Package-private so PlaybackStarter, running on its own thread, can read it. initPlayer sets
     * it, and releasePlayer, stopPlayback and onError clear it to null.
     */
    MediaPlayer mediaPlayer;
    /**
     * Last value passed to onBufferingUpdate and returned by getBufferPercentage; stays 0 until
     * that callback fires.
     */
    private int bufferPercent = 0;
    private final IBinder mBinder = new LocalBinder();

    public void initPlayer() {
        // MediaPlayer.create returns a player that is already prepared from the raw resource, so
        // start() can follow without a prepare step.
        mediaPlayer = MediaPlayer.create(this, R.raw.be_happy);
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.setOnErrorListener(this);
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } finally {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Seeking to the current position and then starting continues from where pause() stopped.
     * Without a player, after an error, start() builds a new one.
     */
    public void resumePlayback() {
        if (mediaPlayer != null) {
            seekTo(getCurrentPosition());
        }
        start();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }

        return mediaPlayer.isPlaying();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        bufferPercent = percent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initPlayer();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Toast.makeText(this, "Music player failed: " + what + " - " + extra, Toast.LENGTH_SHORT).show();

        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.release();
            } finally {
                mediaPlayer = null;
            }
        }
        // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
        // OnCompletionListener if one is set.
        return false;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed and call this
        // again, possibly with a null intent, which is ignored here.
        return START_STICKY;
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && isPlaying()) {
            mediaPlayer.pause();
        }
    }


    @Override
    public void seekTo(int position) {
        mediaPlayer.seekTo(position);
    }

    @Override
    public void start() {
        if (mediaPlayer == null) {
            Log.d(BackgroundMusicService.class.getSimpleName(), "mPlayer is null. create it");
            initPlayer();
        }

        // Each call spawns a new thread. PlaybackStarter reads mediaPlayer when the thread runs,
        // not when it is built here.
        Thread musicThread = new Thread(new PlaybackStarter(this));
        musicThread.start();
    }


    class LocalBinder extends Binder {
        BackgroundMusicService getService() {
            return BackgroundMusicService.this;
        }
    }
}
