/*
 * Builds an AlertDialog whose rows come from the given StoreInfo list. The adapter lets
 * ArrayAdapter inflate each row, then sets the row's icon and name itself. A tap writes the rated
 * flag and then hands the chosen store to StoreUtils.openStore.
 */
package rating.lib.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.StoreInfo;
import rating.RatingDrawables;
import rating.RatingLayouts;
import rating.RatingStrings;
import rating.RatingViewIds;
import rating.lib.core.prefs.RatingPrefs;
import rating.lib.core.store.StoreUtils;

import java.util.List;

/**
 * Lists the stores with their icon and title; picking one marks the app rated and opens it.
 */
public class StoreSelectionDialog extends AlertDialog.Builder {
    /** Icons by StoreType ordinal. */
    private static final int[] ICONS = {
            RatingDrawables.google_store_icon, RatingDrawables.amazon_store_icon,
            RatingDrawables.yandex_store_icon, RatingDrawables.kurio_store_icon};

    public StoreSelectionDialog(Activity activity, List<StoreInfo> stores) {
        super(activity);
        setTitle(RatingStrings.rating_store_selection_title);
        // Passing RatingViewIds.title makes ArrayAdapter bind each item's toString to that view;
        // getView overwrites it with the store name right after.
        setAdapter(new ArrayAdapter<StoreInfo>(activity, RatingLayouts.dialog_store_list_item,
                RatingViewIds.title, stores) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // ICONS is indexed by the store's index, which StoreUtils.getStore sets to the
                // StoreType ordinal. Its order must therefore follow the enum, and a type with no
                // icon throws ArrayIndexOutOfBoundsException.
                StoreInfo store = getItem(position);
                ((ImageView) v.findViewById(RatingViewIds.icon)).setImageResource(ICONS[store.getIndex()]);
                ((TextView) v.findViewById(RatingViewIds.title)).setText(store.getName());
                return v;
            }
        }, (dialog, which) -> {
            // The flag is set before the store opens, so it stays true even when no app handles
            // the link and only the toast appears.
            RatingPrefs.setBoolean(activity, "rated", true);
            StoreUtils.openStore(activity, stores.get(which));
        });
    }
}
