/*
 * Judges a round each time the fragment's timerAnimator ends, either because time ran out or
 * because a third tile was picked. A winning triple clears the selection, lengthens the timer,
 * deals a new board, adds to the score and posts an AnimatorStarter. Anything else reports the
 * score to the activity and resets the game.
 */
package com.cylatix.numbermaster.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

import com.cylatix.numbermaster.GameCallback;
import com.cylatix.numbermaster.R;
import com.cylatix.numbermaster.SoundManager;
import com.cylatix.numbermaster.utils.RandomUtils;

import java.util.Arrays;

class ScoreAnimatorListener extends AnimatorListenerAdapter {
    final PlayingFragment fragment;

    ScoreAnimatorListener(PlayingFragment owner) {
        fragment = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (3 == fragment.selectedItems.size()) {
            int sumOfFirstAndSecond = fragment.selectedItems.get(0).getValue() + fragment.selectedItems.get(1)
                    .getValue();
            // The third item in sorted order must equal the sum of the first two: values 3, 5, 8
            // win the round, and 3, 5, 9 lose it.
            if (fragment.selectedItems.get(2).getValue() == sumOfFirstAndSecond) {
                SoundManager.getInstance(fragment.activity).playSound(1);

                // Move to next round
                fragment.selectedItems.clear();
                fragment.selectedItemsContainer.removeAllViews();

                // increase the timerDuration, but don't exceed 35 seconds
                fragment.timerDuration = fragment.timerDuration < 35000L ? 7000 + (fragment.roundNumber - 1) * 500 : 35000;
                fragment.adapter.updateItems(Arrays.asList(RandomUtils.generateLevel(fragment.level, fragment.roundNumber++)));

                fragment.score += fragment.level == 0 ? 1 : 2;
                fragment.scoreView.setText(String.format(fragment.F().getString(R.string.score), fragment.score));

                // Start next round
                new Handler().post(new AnimatorStarter(this));
                return;
            }
        }

        // The round is lost: report the score and reset the game
        ((GameCallback) fragment.activity).onScoreChanged(fragment.score);
        fragment.resetGame();
    }
}
