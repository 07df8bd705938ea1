/*
 * Hosts the app's screens in R.id.container and acts on the GameCallback events: a click id
 * chooses which fragment to build and attach there, a reported score leads to the result screen
 * and possibly interstitialAd.c(), and a reset signs out through GamesManager. It also owns the
 * link to BackgroundMusicService: onCreate both starts and binds it, and the lifecycle methods
 * pause, stop, restart and resume playback while AppResources.isMusicEnabled is true. Ads, the
 * rating prompt, sharing and sign-in go through helper objects created in onCreate, which
 * onDestroy drops or releases.
 */
package com.cylatix.numbermaster;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.appcompat.app.m;

import app.config.DialogType;
import app.config.GapAlgorithm;

import b.h.a.n;

import com.google.android.gms.ads.AdView;

import com.cylatix.numbermaster.utils.AppResources;
import com.cylatix.numbermaster.views.ConfirmationDialogFragment;
import com.cylatix.numbermaster.views.PlayingFragment;
import com.cylatix.numbermaster.views.ResultFragment;
import com.cylatix.numbermaster.views.SettingsFragment;
import com.cylatix.numbermaster.views.StartingFragment;

import rating.RatingManager;

import java.util.Random;

public class NumberMasterActivity extends m
        implements GameCallback, ServiceConnection {

    private static final String TAG = "NumberMasterActivity";

    private n fragmentManager;
    private int score = 0;
    private com.google.android.gms.ads.h interstitialAd;
    private VisibilityListener visibilityListener;
    private GamesManager gamesManager;
    private ShareManager shareManager;
    private BackgroundMusicService musicService;
    private SoundManager soundManager;
    /**
     * True only after bindService succeeded and before unbindMusicService runs, so unbindService
     * is never called without a successful bind.
     */
    private boolean isBound;

    private boolean bindMusicService() {
        Intent bindIntent = new Intent(this, BackgroundMusicService.class);
        // bindService returns false when it cannot bind. Even on success, musicService stays null
        // until onServiceConnected arrives later.
        isBound = bindService(bindIntent, this, BIND_AUTO_CREATE);
        return isBound;
    }

    final void loadInterstitialAd() {
        com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.d_2.a_2().a();
        interstitialAd.a(adRequest);
    }

    private void showResultFragment() {
        gamesManager.submitScore(score);
        b.h.a.h fragment = new ResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_score", score);
        // The bundle gets whatever getHighScore returns before saveHighScore runs below. If that
        // is 40 and score is 55, the bundle holds 40, then 55 is saved.
        bundle.putInt("key_best_score", gamesManager.getHighScore());
        bundle.putBoolean("key_is_signed_in", gamesManager.isSignedIn());
        fragment.m(bundle);
        b.h.a.A transaction = fragmentManager.a();
        transaction.b(R.id.container, fragment, ResultFragment.TAG);
        transaction.a();
        // The comparison is strict, so a score equal to the stored best is not saved again.
        if (gamesManager.getHighScore() < score) {
            gamesManager.saveHighScore(score);
        }
    }

    private void unbindMusicService() {
        if (isBound) {
            unbindService(this);
            isBound = false;
        }
    }

    @Override
    public void onButtonClicked(int id) {
        // Sound 4 plays for every id passed in, including ids that no case matches.
        SoundManager.getInstance(this).playSound(4);
        switch (id) {
            case R.id.btn_share_result:
                b.h.a.h existingResultFrag = fragmentManager.a(ResultFragment.TAG);
                // Sharing runs only when the fragment found under ResultFragment.TAG is a
                // ResultFragment. A null lookup also fails instanceof, so nothing happens then.
                if (existingResultFrag instanceof ResultFragment) {
                    shareManager.saveScoreImage(existingResultFrag);
                }
                break;
            case R.id.btn_share_app:
                shareManager.shareApp();
                break;
            case R.id.btn_play:
                b.h.a.A transaction = fragmentManager.a();
                PlayingFragment playingFragment = new PlayingFragment();
                transaction.b(R.id.container, playingFragment, PlayingFragment.TAG);
                transaction.a();
                break;
            case R.id.btn_leaderboard:
            // Both leaderboard ids take this path. When signed out, a pending request is recorded
            // before startSignIn instead of calling showLeaderboard.
            case R.id.leaderboard:
                if (!gamesManager.isSignedIn()) {
                    gamesManager.setPendingShowScores(true);
                    gamesManager.startSignIn();
                } else {
                    gamesManager.showLeaderboard();
                }
                break;
            // Same steps as btn_play: a fresh PlayingFragment under PlayingFragment.TAG.
            case R.id.btn_replay:
                b.h.a.A replayTrans = fragmentManager.a();
                PlayingFragment replayFragment = new PlayingFragment();
                replayTrans.b(R.id.container, replayFragment, PlayingFragment.TAG);
                replayTrans.a();
                break;
            case R.id.btn_home:
                b.h.a.h homeFrag = new StartingFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_is_signed_in", gamesManager.isSignedIn());
                homeFrag.m(bundle);
                b.h.a.A homeTransaction = fragmentManager.a();
                homeTransaction.b(R.id.container, homeFrag, StartingFragment.TAG);
                homeTransaction.a();
                break;
            case R.id.settings:
                b.h.a.h settingsFragment = new SettingsFragment();
                Bundle settingsArgs = new Bundle();
                settingsArgs.putBoolean("key_is_signed_in", gamesManager.isSignedIn());
                settingsFragment.m(settingsArgs);
                b.h.a.A settingsTrans = fragmentManager.a();
                settingsTrans.b(R.id.container, settingsFragment, SettingsFragment.TAG);
                // Settings is the only case here that calls a(null) on its transaction before a().
                settingsTrans.a(null);
                settingsTrans.a();
                break;
            case R.id.setting_back:
                // Reuses onBackPressed, so this button gets the same fragmentManager.b() test and
                // possible exit dialog.
                onBackPressed();
                break;
            case R.id.setting_sign_out:
                // A signed-in user gets a confirmation dialog of type 2 rather than an immediate
                // sign-out. A signed-out user starts sign-in instead.
                if (gamesManager.isSignedIn()) {
                    ConfirmationDialogFragment dialogFragment = new ConfirmationDialogFragment();
                    Bundle dialogArgs = new Bundle();
                    dialogArgs.putInt("key_confirmation_dialog_type", 2);
                    dialogFragment.m(dialogArgs);
                    dialogFragment.a(fragmentManager, ConfirmationDialogFragment.TAG);
                } else {
                    gamesManager.startSignIn();
                }
                break;
            case R.id.setting_music_value:
                // Acts on the value AppResources reports at this moment. False stops and releases
                // the player, and true calls start(), which builds a new player if the old one was
                // released.
                if (!AppResources.isMusicEnabled(this)) {
                    musicService.stopPlayback();
                } else {
                    musicService.start();
                }
                break;
        }
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    public void onScoreChanged(int score) {
        this.score = score;
        showResultFragment();

        // nextInt(2) yields 0 or 1, so when interstitialAd.b() is true, interstitialAd.c() runs
        // for about half of the reported scores.
        int randomAdSwitch = new Random().nextInt(2);
        if (interstitialAd.b() && randomAdSwitch == 1) {
            interstitialAd.c();
        }
    }

    @Override
    public void onResetRequested() {
        gamesManager.signOut();
    }

    public void notifyHideAds() {
        if (visibilityListener != null) {
            visibilityListener.hideAds();
        }
    }

    public void notifyShowAds() {
        if (visibilityListener != null) {
            visibilityListener.showAds();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to gamesManager, whatever its requestCode.
        gamesManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A positive fragmentManager.b() lets the default back handling run. Otherwise a
        // confirmation dialog of type 1 is shown and super is not called.
        if (fragmentManager != null && fragmentManager.b() > 0) {
            super.onBackPressed();
        } else {
            ConfirmationDialogFragment dialogFragment = new ConfirmationDialogFragment();
            Bundle dialogArgs = new Bundle();
            dialogArgs.putInt("key_confirmation_dialog_type", 1);
            dialogFragment.m(dialogArgs);
            dialogFragment.a(fragmentManager, ConfirmationDialogFragment.TAG);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_master);
        AppResources.loadTypeface(this);
        gamesManager = GamesManager.getInstance(this);
        fragmentManager = e();
        soundManager = SoundManager.getInstance(this);

        // Starting before binding keeps the service alive after unbindService in onDestroy,
        // because a started service outlives its bindings until it is stopped.
        startService(new Intent(this, BackgroundMusicService.class));
        bindMusicService();

        com.google.android.gms.ads.i.a(this, getString(R.string.ads_app_id));
        AdView adView = findViewById(R.id.bottom_ads);
        com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.d_2.a_2().a();
        adView.a(adRequest);

        interstitialAd = new com.google.android.gms.ads.h(this);
        interstitialAd.a(getString(R.string.result_ad_unit_id));
        // The first request goes out before the listener is attached on the next line. After that,
        // ResultAdListener calls loadInterstitialAd again each time its a() fires.
        loadInterstitialAd();
        interstitialAd.a(new ResultAdListener(this));
        shareManager = new ShareManager(this);

        RatingManager ratingManager = new RatingManager(this);
        ratingManager.setTitle(getString(R.string.app_name));
        ratingManager.setAlgorithm(GapAlgorithm.REGULAR_ALGO);
        ratingManager.setDialogType(DialogType.IMAGE_DIALOG);
        ratingManager.showIfNeeded();

        b.h.a.A trans = fragmentManager.a();
        // Runs on every onCreate, including a recreation with saved state, because
        // savedInstanceState is not checked.
        trans.a(R.id.container, new StartingFragment(), StartingFragment.TAG);
        trans.a();
    }

    @Override
    protected void onDestroy() {
        visibilityListener = null;
        gamesManager.clearInstance();
        gamesManager = null;
        shareManager = null;
        soundManager.release();
        // The isBound flag turns this into a no-op when binding failed.
        unbindMusicService();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        // musicService is null until onServiceConnected, so each lifecycle use checks it first.
        if (musicService != null
                && musicService.isPlaying() && AppResources.isMusicEnabled(this)) {
            musicService.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

        if (!gamesManager.isSignedIn()) {
            // Each resume retries a silent sign-in while the user is signed out.
            gamesManager.signInSilently();
        }

        if (musicService != null
                && !musicService.isPlaying() && AppResources.isMusicEnabled(this)) {
            // If onStop released the player, resumePlayback skips the seek and falls through to
            // start(), which builds a new one.
            musicService.resumePlayback();
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast holds because this app's BackgroundMusicService returns its LocalBinder from
        // onBind.
        BackgroundMusicService.LocalBinder binder = (BackgroundMusicService.LocalBinder) iBinder;
        musicService = binder.getService();
        if (AppResources.isMusicEnabled(this)) {
            // On a fresh launch, onStart and onResume normally run before this callback and see a
            // null musicService, so the first playback starts here.
            musicService.start();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Log.d(TAG, "onServiceDisconnected");
        // Called only when the service's process is lost, not on unbindService. Nulling the field
        // makes the lifecycle checks skip the service.
        musicService = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (musicService != null && AppResources.isMusicEnabled(this) && !musicService.isPlaying()) {
            musicService.start();
        }
    }

    @Override
    protected void onStop() {
        if (musicService != null && AppResources.isMusicEnabled(this)) {
            // stopPlayback releases the player rather than pausing it. The start() in onStart or
            // the resumePlayback in onResume then builds a new player, so the track plays again
            // from its beginning.
            musicService.stopPlayback();
        }
        super.onStop();
    }
}
