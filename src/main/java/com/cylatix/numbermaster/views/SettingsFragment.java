/*
 * Builds the settings screen, where each of three options (level, music and sound) is a
 * tap-to-toggle text value stored as an int preference. The layout setup method reads the stored
 * indices, shows the matching labels, colours and level description, and registers this fragment
 * as the click listener. onClick flips the tapped index between 0 and 1, saves it, and then
 * refreshes the same views. Clicks on the back and sign-in views, and the music toggle after its
 * own update, go on to the base fragment's handler. updateSignLabel is public so code outside this
 * fragment can refresh the sign-in text.
 */
package com.cylatix.numbermaster.views;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylatix.numbermaster.GamesManager;
import com.cylatix.numbermaster.NumberMasterActivity;
import com.cylatix.numbermaster.R;
import com.cylatix.numbermaster.SoundManager;
import com.cylatix.numbermaster.utils.AppResources;
import com.cylatix.numbermaster.utils.PrefsStore;

public class SettingsFragment extends BaseNumberFragment {
	public static final String TAG = "com.cylatix.numbermaster.views.i";

	/**
	 * Current toggle positions, each used as an index into its label array; onClick keeps them at
	 * 0 or 1.
	 */
	private int levelIndex;
	private int musicIndex;

	private String[] levelValues;
	private String[] musicValues;

	private TextView levelValueView;
	private TextView signOutView;
	private TextView levelDescView;
	private TextView musicValueView;
	private String[] soundValues;
	private TextView soundValueView;
	private int soundIndex;

	/**
	 * Index 0 shows the normal description and any other value shows the hard one, so the text
	 * follows the same rule as the toggle.
	 */
	private void updateLevelDesc(int levelIndex) {
		if (levelIndex == 0) {
			levelDescView.setText(R.string.level_desc_normal);
		} else {
			levelDescView.setText(R.string.level_desc_hard);
		}
	}

	/**
	 * Inflates the layout, applies the shared typeface to every text view, loads the stored
	 * settings into the views and makes this fragment the listener for the clickable ones.
	 */
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.settings_fragment_layout, container,
				false);

		TextView levelLabelView = v.findViewById(R.id.setting_level_label);
		levelValueView = v.findViewById(R.id.setting_level_value);
		signOutView = v.findViewById(R.id.setting_sign_out);
		levelDescView = v.findViewById(R.id.setting_level_desc);
		TextView backView = v.findViewById(R.id.setting_back);

		TextView musicLabelView = v.findViewById(R.id.setting_music_label);
		musicValueView = v.findViewById(R.id.setting_music_value);

		TextView soundLabelView = v.findViewById(R.id.setting_sound_label);
		soundValueView = v.findViewById(R.id.setting_sound_value);

		levelLabelView.setTypeface(AppResources.typeface);
		levelValueView.setTypeface(AppResources.typeface);
		signOutView.setTypeface(AppResources.typeface);
		levelDescView.setTypeface(AppResources.typeface);
		musicValueView.setTypeface(AppResources.typeface);
		backView.setTypeface(AppResources.typeface);
		musicLabelView.setTypeface(AppResources.typeface);
		soundLabelView.setTypeface(AppResources.typeface);
		soundValueView.setTypeface(AppResources.typeface);

		signOutView.setOnClickListener(this);

		// Only when hosted by NumberMasterActivity is the sign-in state read; otherwise the sign
		// view keeps the text set in the layout.
		if (activity instanceof NumberMasterActivity) {
			updateSignLabel(GamesManager.getInstance(activity).isSignedIn());

		}

		levelValues = activity.getResources().getStringArray(R.array.level_value);
		musicValues = activity.getResources().getStringArray(R.array.music_value);
		soundValues = activity.getResources().getStringArray(R.array.music_value);

		// The stored index is used directly as an array index, so a saved value outside the label
		// array's bounds throws ArrayIndexOutOfBoundsException here.
		levelIndex = PrefsStore.getIntPref(activity, "pref_key_level", 0);
		levelValueView.setText(levelValues[levelIndex]);
		updateLevelDesc(levelIndex);
		levelValueView.setOnClickListener(this);

		backView.setOnClickListener(this);

		// Music and sound default to 1 when nothing is stored, while level defaults to 0.
		musicIndex = PrefsStore.getIntPref(activity, "pref_key_music", 1);
		musicValueView.setText(musicValues[musicIndex]);
		// Index 0 is drawn gray and any other index uses the orange colour resource; onClick
		// applies the same rule after each toggle.
		int color = musicIndex == 0 ? Color.GRAY : F()
				.getColor(R.color.orange);
		musicValueView.setTextColor(color);
		musicValueView.setOnClickListener(this);

		soundIndex = PrefsStore.getIntPref(activity, "pref_key_sound", 1);
		soundValueView.setText(soundValues[soundIndex]);
		color = soundIndex == 0 ? Color.GRAY : F().getColor(R.color.orange);
		soundValueView.setTextColor(color);
		soundValueView.setOnClickListener(this);

		return v;
	}

	/**
	 * Relies on signOutView being set by the layout setup method, so calling it earlier throws
	 * NullPointerException.
	 */
	public void updateSignLabel(boolean isSignedIn) {
		if (isSignedIn) {
			signOutView.setText(R.string.sign_out);
		} else {
			signOutView.setText(R.string.sign_in);
		}
	}

	@Override
	public void onClick(View v) {
		if (R.id.setting_level_value == v.getId()) {
			SoundManager.getInstance(activity).playSound(4);
			// Any value other than 0 becomes 0, so an out-of-range stored index is reset on the
			// first tap.
			if (levelIndex == 0) {
				levelIndex = 1;
			} else {
				levelIndex = 0;
			}
			// The preference is saved before the views are updated, so the stored value and the
			// label always change together.
			PrefsStore.putIntPref(activity, "pref_key_level", levelIndex);
			levelValueView.setText(levelValues[levelIndex]);
			updateLevelDesc(levelIndex);
		} else if (R.id.setting_music_value == v.getId()) {
			if (musicIndex == 0) {
				musicIndex = 1;
			} else {
				musicIndex = 0;
			}
			PrefsStore.putIntPref(activity, "pref_key_music", musicIndex);
			musicValueView.setText(musicValues[musicIndex]);
			int color = musicIndex == 0 ? Color.GRAY : F().getColor(
					R.color.orange);
			musicValueView.setTextColor(color);
			// The base handler also gets the music click once the new value is saved.
			super.onClick(v);
		} else if (R.id.setting_sound_value == v.getId()) {
			if (soundIndex == 0) {
				soundIndex = 1;
			} else {
				soundIndex = 0;
			}
			PrefsStore.putIntPref(activity, "pref_key_sound", soundIndex);
			soundValueView.setText(soundValues[soundIndex]);
			int color = soundIndex == 0 ? Color.GRAY : F().getColor(
					R.color.orange);
			soundValueView.setTextColor(color);
			// Called after the new sound value is stored, so the refresh runs with the updated
			// preference.
			SoundManager.getInstance(activity).refreshSoundSetting();
			// The feedback sound plays only when sound has just been switched to index 1.
			if (soundIndex == 1) {
				SoundManager.getInstance(activity).playSound(4);
			}
		} else {
			// Back and sign-in taps have no local handling and are passed on to the base fragment.
			super.onClick(v);
		}

	}
}
