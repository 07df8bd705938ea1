/*
 * Builds the start screen from its layout and routes every button click to the base fragment. The
 * play, settings, leaderboard and share buttons all use this fragment as their listener, while
 * onClick itself only delegates. The leaderboard button's background reflects the sign-in state,
 * which is set during setup and can be updated later through updateLeaderboardState.
 */
package com.cylatix.numbermaster.views;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cylatix.numbermaster.GamesManager;
import com.cylatix.numbermaster.NumberMasterActivity;
import com.cylatix.numbermaster.R;
import com.cylatix.numbermaster.utils.AppResources;

public class StartingFragment extends BaseNumberFragment {
	public static final String TAG = "com.cylatix.numbermaster.views.j";
	private Button leaderboardButton;
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v =  inflater.inflate(
				R.layout.starting_fragment_layout,
				container,
				false);

		// One local variable is reused for each button, and only the play button gets the shared
		// typeface.
		Button btn = v.findViewById(R.id.btn_play);
		btn.setTypeface(AppResources.typeface);
		btn.setOnClickListener(this);
		
		btn = v.findViewById(R.id.settings);
		btn.setOnClickListener(this);
		
		leaderboardButton = v.findViewById(R.id.leaderboard);
		leaderboardButton.setOnClickListener(this);
		
		// The sign-in state is checked only when the host is NumberMasterActivity; otherwise the
		// button keeps its background from the layout.
		if (activity instanceof NumberMasterActivity
				){
			updateLeaderboardState(GamesManager.getInstance(activity).isSignedIn());
		}
		
		btn = v.findViewById(R.id.btn_share_app);
		btn.setOnClickListener(this);
		
		return v;
	}
	
	/**
	 * Requires the layout setup method to have run first, since leaderboardButton is null until
	 * then.
	 */
	public void updateLeaderboardState(boolean isSignedIn) {
		Log.d(TAG, "updateState = "+ isSignedIn);
		if (isSignedIn) {
			leaderboardButton.setBackgroundResource(R.drawable.leaderboard_selector);
		} else {
			leaderboardButton.setBackgroundResource(R.drawable.leaderboard_disabled);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	};
}
