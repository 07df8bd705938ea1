/*
 * Runs the round-based play screen: a 16-tile number grid, a timer bar driven by timerAnimator,
 * and a strip mirroring the selected tiles. Tapping tiles toggles them in selectedItems. The third
 * selection sorts the list and ends timerAnimator early, and ScoreAnimatorListener judges the
 * round whenever the timer ends. pauseTimer hides the grid, saves the play time and cancels the
 * timer with its listeners detached. updateDimmed(false) restores them and seeks back to the saved
 * time.
 */
package com.cylatix.numbermaster.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylatix.numbermaster.R;
import com.cylatix.numbermaster.SoundManager;
import com.cylatix.numbermaster.model.NumberCell;
import com.cylatix.numbermaster.utils.AppResources;
import com.cylatix.numbermaster.utils.PrefsStore;
import com.cylatix.numbermaster.utils.RandomUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This represents the UI for the playing fragment, which contains the grid for display
 * numbers, the bar showing down counting timer, and a container displaying user's selection.
 */
public class PlayingFragment extends BaseNumberFragment implements AdapterView.OnItemClickListener,
        View.OnTouchListener {
    public static final String TAG = "com.cylatix.numbermaster.views.g";

    private GridView numberGrid;
    private ProgressBar timerBar;
    private TextView touchHintView;

    TextView scoreView;
    LinearLayout selectedItemsContainer;
    private CustomSquareImageView selectedSquare;
    private RelativeLayout dimmedView;

    private int itemMargin;

    NumberGridAdapter adapter;
    ObjectAnimator timerAnimator;
    private ObjectAnimator blinkAnimator;

    private long pausedTime;

    /**
     * Kept in the same order as the child views of selectedItemsContainer, so an item's index here
     * is also the index of its indicator; the sort at three selections reorders only this list.
     */
    List<NumberCell> selectedItems = new ArrayList<NumberCell>();

    int roundNumber = 1;
    int score = 0;
    boolean paused = false;
    /**
     * Timer length in ms for the current round: it starts at 7000, grows after each won round and
     * is reset by resetGame.
     */
    long timerDuration = 7000L;
    /**
     * Read from the preferences under pref_key_level with default 0; level 0 earns 1 point per won
     * round, and any other level earns 2.
     */
    int level = 0;

    /**
     * A single shared instance, so pauseTimer can detach it and updateDimmed can reattach the same
     * object.
     */
    Animator.AnimatorListener timerListener = new ScoreAnimatorListener(this);

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.playing_fragment_layout, container, false);

        // initialize views
        numberGrid = v.findViewById(R.id.number_display_view);
        // roundNumber++ builds the board for round 1 and leaves roundNumber at 2.
        adapter = new NumberGridAdapter(activity, Arrays.asList(RandomUtils.generateLevel(level, roundNumber++)));
        numberGrid.setAdapter(adapter);
        numberGrid.setOnItemClickListener(this);
        numberGrid.setOnTouchListener(this);

        selectedItemsContainer = v.findViewById(R.id.selected_items_container);

        timerBar = v.findViewById(R.id.timer_bar);

        scoreView = v.findViewById(R.id.score);
        scoreView.setTypeface(AppResources.typeface);
        scoreView.setText(String.format(F().getString(R.string.score), score));

        dimmedView = v.findViewById(R.id.dimmed_view);
        dimmedView.setOnClickListener(new DimmedClickListener(this));

        touchHintView = v.findViewById(R.id.txt_touch_to_cont);
        touchHintView.setTypeface(AppResources.typeface);

        // Progress runs from 10000 down to 0 over timerDuration; when it ends, timerListener
        // judges the round.
        timerAnimator = ObjectAnimator.ofInt(timerBar, "progress", 10000, 0);
        timerAnimator.setDuration(timerDuration);
        timerAnimator.addListener(timerListener);

        // Fades the touch hint from opaque to transparent over 1 s and back, repeating until
        // ended.
        blinkAnimator = ObjectAnimator.ofFloat(touchHintView, View.ALPHA, 1f, 0f);
        blinkAnimator.setDuration(1000);
        blinkAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        blinkAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        blinkAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        return v;
    }

    private void addSelectedView(int targetWidth, int targetHeight, int value) {
        selectedSquare = new CustomSquareImageView(activity);
        // The indicator is a square whose side is the container's current height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                selectedItemsContainer.getHeight(), selectedItemsContainer.getHeight());
        params.setMargins(itemMargin, 0, itemMargin, 0);
        selectedSquare.setLayoutParams(params);
        selectedSquare.setBackgroundResource(R.drawable.selected_item_background);
        selectedSquare.setText("" + value);
        selectedSquare.setIsSmallView(true);

        selectedItemsContainer.addView(selectedSquare);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        NumberCell item = (NumberCell) adapter.getItem(pos);

        if(!item.isFilled()) {
            return;
        }

        SoundManager.getInstance(activity).playSound(0);

        // toggle the selection
        item.setFlagged(!item.isFlagged());

        int backgroundIndicator = R.drawable.selected_item_background;
        if (item.isFlagged()) {
            // add the selected item into the selectedItemsContainer
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
                addSelectedView(2 * view.getWidth() / 3, 2 * view.getHeight() / 3, item.getValue());
            }
        } else {
            // unselected, so remove it
            backgroundIndicator = R.drawable.enabled_item_background;
            if (selectedItems.contains(item)) {
                // remove the indicator
                int indexOfItem = selectedItems.indexOf(item);
                // The indicator sits at the same index as the item, so the index is looked up
                // before the item is removed.
                selectedItemsContainer.removeViewAt(indexOfItem);

                selectedItems.remove(item);
            }
        }

        // change background of this selected item
        view.setBackgroundResource(backgroundIndicator);

        // Three selections complete a guess: the sort fixes the order ScoreAnimatorListener
        // checks, and end() reports the animator's end at once instead of waiting for time to run
        // out.
        if (selectedItems.size() == 3) {
            // sort the selected items
            Collections.sort(selectedItems);

            // end the animation to check if the selected items sum up nicely
            timerAnimator.end();
        }
    }

    /**
     * Clears score, round, timer length and selection, and fills the grid with 16 empty tiles.
     */
    void resetGame() {
        score = 0;
        roundNumber = 1;
        timerDuration = 7000L;

        scoreView.setText(String.format(F().getString(R.string.score), score));
        selectedItems.clear();

        adapter.updateItems(new ArrayList<NumberCell>());
    }

    @Override
    public void W() {
        // Listeners come off first, so ending the animator here does not fire
        // ScoreAnimatorListener.
        timerAnimator.removeAllListeners();
        if (timerAnimator.isRunning()) {
            timerAnimator.end();
        }

        super.W();
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        level = PrefsStore.getIntPref(activity, "pref_key_level", 0);
        roundNumber = 1;
        score = 0;

        // Each indicator gets this margin on both sides, so a spacing of 8 px gives 4 px margins
        // and 8 px between neighbours.
        itemMargin = activity.getResources().getDimensionPixelSize(R.dimen.horizontal_spacing) / 2;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Only ACTION_DOWN clicks tiles. Returning true consumes every event, so the GridView's
        // own touch handling never runs and item clicks come only through clickItemAt.
        int eventAction = ev.getActionMasked();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                int pointerCount = ev.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    clickItemAt((int) ev.getX(i), (int) ev.getY(i));
                }
                break;
        }
        return true;
    }

    /**
     * Maps a point to a grid position and fires an item click on the child at that index,
     * returning whether it was handled; points outside any tile give false.
     */
    private boolean clickItemAt(int x, int y) {
        int position = numberGrid.pointToPosition(x, y);
        if (GridView.INVALID_POSITION != position) {
            long id = numberGrid.pointToRowId(x, y);
            View v = numberGrid.getChildAt(position);
            if (v != null) {
                return numberGrid.performItemClick(v, position, id);
            }
        }
        return false;
    }

    @Override
    public void aa() {
        Log.d(TAG, "onPause");
        pauseTimer();
        super.aa();
    }

    @Override
    public void ba() {
        super.ba();
        // A paused game stays paused and only shows the overlay; otherwise the timer starts from
        // its beginning.
        if (paused) {
            updateDimmed(true);
        } else {
            timerAnimator.start();
        }
    }

    private void setDimmedViewVisible(boolean visible) {
        if (visible) {
            dimmedView.setVisibility(View.VISIBLE);
            blinkAnimator.start();
        } else {
            blinkAnimator.end();
            dimmedView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showAds() {
        pauseTimer();
    }

    /**
     * true only shows the overlay and starts the blinking; false resumes a paused game and does
     * nothing when the game is not paused.
     */
    void updateDimmed(boolean doDimmed) {
        if (doDimmed) {
            setDimmedViewVisible(true);
        } else {
            if (!paused) {
                return;
            }

            paused = false;

            setDimmedViewVisible(false);
            numberGrid.setAlpha(1f);
            numberGrid.setOnItemClickListener(this);
            numberGrid.setOnTouchListener(this);
            timerAnimator.addListener(timerListener);
            // start() begins from zero, so the saved time is applied after it: pausing 3000 ms
            // into a 7000 ms round leaves 4000 ms.
            timerAnimator.start();
            Log.d(TAG, "restore mAnimationTime = " + pausedTime);
            timerAnimator.setCurrentPlayTime(pausedTime);
        }
    }

    @Override
    public void hideAds() {
        updateDimmed(true);
    }

    private void pauseTimer() {
        // The paused flag makes repeat calls do nothing until updateDimmed(false) clears it.
        if (paused) {
            return;
        }

        paused = true;

        numberGrid.setAlpha(0f);
        numberGrid.setOnItemClickListener(null);
        numberGrid.setOnTouchListener(null);
        pausedTime = timerAnimator.getCurrentPlayTime();
        Log.d(TAG, "mAnimationTime = " + pausedTime);
        // Listeners are removed before cancel(), because cancel also reports the animation's end,
        // which would otherwise judge the pause as a finished round.
        timerAnimator.removeAllListeners();
        timerAnimator.cancel();
    }
}
