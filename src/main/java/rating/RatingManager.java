/*
 * Works out whether to show a rating prompt and which app stores it should offer. showIfNeeded
 * stops early once the "rated" preference is true, rebuilds the list of enabled stores, and asks
 * the chosen gap algorithm whether the prompt is due. The prompt's listener is a DialogCallback
 * that reads this object's package-visible stores and activity and calls back into
 * showStoreDialog. The setters only take effect if they are called before showIfNeeded, because
 * their values are read when it runs.
 */
package rating;

import android.content.Context;

import b.h.a.j;

import rating.lib.core.algorithm.DoubleGapAlgorithm;
import rating.lib.core.algorithm.NoGapAlgorithm;
import rating.lib.core.algorithm.RatingAlgorithm;
import rating.lib.core.algorithm.RegularAlgorithm;
import app.config.DialogType;
import app.config.GapAlgorithm;
import app.config.StoreType;
import rating.lib.core.dialog.StoreSelectionDialog;
import app.model.StoreInfo;
import rating.lib.core.prefs.RatingPrefs;
import rating.lib.core.prompt.RatingDialogFragment;
import rating.lib.core.store.StoreUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Decides when the rating prompt is shown and which stores it offers.
 * Configure it with the setters, then call showIfNeeded().
 */
public class RatingManager {
	/**
	 * Passed to the regular and double-gap algorithms but ignored by the no-gap one; there is no
	 * setter, so it stays 3.
	 */
	private int gap = 3;
	private DialogType dialogType = DialogType.BASIC_DIALOG;
	private GapAlgorithm algorithm = GapAlgorithm.DOUBLE_GAP_ALGO;
	private String title;
	/**
	 * Starts as every StoreType in declaration order, and that order carries over to the stores
	 * list and the store picker.
	 */
	private ArrayList<StoreType> storeTypes = new ArrayList<StoreType>(Arrays.asList(StoreType.values()));
	
	/**
	 * Package-visible so DialogCallback can choose between opening one store directly and showing
	 * the picker.
	 */
	ArrayList<StoreInfo> stores = new ArrayList<StoreInfo>();
	j activity;

	public RatingManager(j activity) {
		this.activity = activity;
	}

	/**
	 * A switch on a null enum throws NullPointerException, so setAlgorithm(null) makes
	 * showIfNeeded fail at this point.
	 */
	private RatingAlgorithm createAlgorithm(Context context, GapAlgorithm algo) {
		RatingAlgorithm algorithm = null;
		switch (algo) {
		case NO_GAP_ALGO:
			algorithm = new NoGapAlgorithm();
			break;
		case REGULAR_ALGO:
			algorithm = new RegularAlgorithm(context, gap);
			break;
		case DOUBLE_GAP_ALGO:
			algorithm = new DoubleGapAlgorithm(context, gap);
			break;
		}
		return algorithm;
	}
	
	private void addIfAvailable(StoreInfo store) {
		if (store.getEnabled()) {
			stores.add(store);
		}
	}
	
	/**
	 * Cleared first so that repeated showIfNeeded calls do not add the same store twice. The
	 * fallback means the list is never empty: with no enabled stores it holds only Google Play,
	 * and the positive answer then opens it directly.
	 */
	private void collectStores() {
		stores.clear();
		for (StoreType st : storeTypes) {
			addIfAvailable(StoreUtils.getStore(activity, st));
		}
		// Fall back to Google Play when no configured store is available
		if (stores.size() == 0) {
			stores.add(StoreUtils.getStore(activity, StoreType.GOOGLE_PLAYSTORE));
		}
	}

	private void showPrompt() {
		RatingDialogFragment dialog = new RatingDialogFragment();
		dialog.setTitle(title);
		dialog.setDialogType(dialogType);
		dialog.g(true);
		
		// The callback keeps a reference to this manager so it can read the store list when the
		// user answers.
		RatingDialogFragment.Listener callback = new DialogCallback(this);
		
		dialog.setListener(callback);
		dialog.a(activity.e(), "rating");
	}

	/**
	 * Package-private so that DialogCallback can call it when more than one store is available.
	 */
	final void showStoreDialog() {
		StoreSelectionDialog storesDialog = new StoreSelectionDialog(activity, stores);
		storesDialog.create().show();
	}

	public void showIfNeeded() {

		// DialogCallback sets this flag when it opens the only store, so after that the prompt is
		// never shown again.
		if (RatingPrefs.getBoolean(activity, "rated")) {
			return;
		}
		// Stores are collected before the algorithm runs, so the callback sees the current list
		// whenever the prompt appears.
		collectStores();
		RatingAlgorithm algorithm = createAlgorithm(activity, this.algorithm);
		if (algorithm.shouldShow()) {
			showPrompt();
		}

	}

	public void setAlgorithm(GapAlgorithm algo) {
		this.algorithm = algo;
	}

	public void setDialogType(DialogType type) {
		this.dialogType = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
