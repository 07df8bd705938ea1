package rating;

import rating.lib.core.prefs.RatingPrefs;
import rating.lib.core.prompt.RatingDialogFragment;
import rating.lib.core.store.StoreUtils;

/**
 * Opens the only available store directly, or lets the user pick one.
 */
class DialogCallback implements RatingDialogFragment.Listener {
	final RatingManager owner;
	/**
	 * Reads owner.stores at click time. collectStores has already run, so the list holds at least
	 * one entry.
	 */
	DialogCallback(RatingManager rm) {
		owner = rm;
	}
	@Override
	public void onPositive() {
		// With a single store, rated is set before opening it, so later showIfNeeded calls return
		// at once. The picker path does not set it here.
		if (owner.stores.size() == 1) {
			RatingPrefs.setBoolean(owner.activity, "rated", true);
			StoreUtils.openStore(owner.activity, owner.stores.get(0));
		} else {
			owner.showStoreDialog();
		}
	}

	/**
	 * Declining leaves rated unset, so the prompt can appear again.
	 */
	@Override
	public void onNegative() {
	}

}
