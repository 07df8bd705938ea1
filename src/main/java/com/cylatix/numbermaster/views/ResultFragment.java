/*
 * End-of-game screen. c() reads score, bestScore and the signed-in flag from the arguments. a()
 * shows a new-best or plain score message with a matching sound, and it wires the replay,
 * leaderboard, share and home buttons. Every button click goes through the base class to the
 * activity's onButtonClicked with the view id.
 */
package com.cylatix.numbermaster.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cylatix.numbermaster.R;
import com.cylatix.numbermaster.SoundManager;
import com.cylatix.numbermaster.utils.AppResources;

/**
 * The result scene showing current score and a 4-button panel.
 */
public class ResultFragment extends BaseNumberFragment {
    public static final String TAG = "com.cylatix.numbermaster.views.h";

    private int score;
    private int bestScore;
    /**
     * Picks the leaderboard button's background; false when the argument is absent.
     */
    private boolean signedIn = false;

    private Button leaderboardButton;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.result_fragment_layout, container, false);

        // Setup typeface for small title
        TextView appTitle = v.findViewById(R.id.app_title);
        appTitle.setTypeface(AppResources.typeface);

        TextView scoreResult = v.findViewById(R.id.score_result);
        scoreResult.setTypeface(AppResources.typeface);
        String text;

        // Only a strictly higher score counts as a new best: 12 against a best of 10 shows the
        // new-best text with sound 3, while a tie of 10 and 10 shows both numbers with sound 2.
        if (bestScore < score) {
            text = String.format(F().getString(R.string.new_best_score), score);
            SoundManager.getInstance(activity).playSound(3);
        } else {
            text = String.format(F().getString(R.string.new_score), score, bestScore);
            SoundManager.getInstance(activity).playSound(2);
        }
        scoreResult.setText(text);

        Button btnReplay = v.findViewById(R.id.btn_replay);
        btnReplay.setTypeface(AppResources.typeface);
        btnReplay.setOnClickListener(this);

        leaderboardButton = v.findViewById(R.id.btn_leaderboard);
        setLeaderboardEnabled(signedIn);

        leaderboardButton.setOnClickListener(this);

        Button shareBtn = v.findViewById(R.id.btn_share_result);
        shareBtn.setOnClickListener(this);

        Button homeBtn = v.findViewById(R.id.btn_home);
        homeBtn.setOnClickListener(this);

        return v;
    }

    /**
     * Only the background changes; the click listener stays in place either way. leaderboardButton
     * must already be set by a(), or this throws NullPointerException.
     */
    public void setLeaderboardEnabled(boolean enabled) {
        // two backgrounds show the enabled and the disabled state
        leaderboardButton.setBackgroundResource(
                enabled ? R.drawable.leaderboard_selector : R.drawable.leaderboard_disabled);
    }

    @Override
    public void onClick(View v) {
        // Let the base class (BaseNumberFragment) handle the button clicks
        super.onClick(v);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        Bundle args = t();
        if (args != null) {
            // getInt with no default gives 0 for a missing key.
            score = args.getInt("key_score");
            bestScore = args.getInt("key_best_score");
            signedIn = args.getBoolean("key_is_signed_in", false);
        }
    }
}
