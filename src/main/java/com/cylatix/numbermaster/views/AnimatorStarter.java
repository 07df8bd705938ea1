/*
 * Restarts the owning PlayingFragment's timerAnimator with its current timerDuration.
 * ScoreAnimatorListener posts it, so it runs only after the end callback has returned.
 */
package com.cylatix.numbermaster.views;

class AnimatorStarter implements Runnable {
    final ScoreAnimatorListener listener;

    AnimatorStarter(ScoreAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.timerAnimator.setDuration(listener.fragment.timerDuration);
        listener.fragment.timerAnimator.start();
    }
}
