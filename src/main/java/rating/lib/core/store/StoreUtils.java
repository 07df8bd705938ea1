/*
 * Maps each StoreType ordinal to a store package, a link prefix and a title through three parallel
 * arrays. getStore builds StoreInfo records from these arrays, and openStore opens a record's URL
 * with an ACTION_VIEW intent.
 */
package rating.lib.core.store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import app.config.StoreType;
import app.model.StoreInfo;
import rating.RatingStrings;

/**
 * Describes the stores the app can be rated in, by StoreType ordinal, and opens them.
 */
public final class StoreUtils {
    /**
     * All three arrays are indexed by StoreType.ordinal(), so their order must follow the enum. A
     * type past their length throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] PACKAGES = {
            "com.android.vending", "com.amazon.venezia", "com.yandex.store", "com.kurio.store"};
    private static final String[] LINKS = {
            "https://play.google.com/store/apps/details?id=", "amzn://apps/android?p=",
            "yastore://details?id=", "market://details?id="};
    private static final int[] TITLES = {
            RatingStrings.google_store_title, RatingStrings.amazon_store_title,
            RatingStrings.yandex_store_title, RatingStrings.kurio_store_title};

    /** The store's name, link to this app and index; enabled only when its app is installed. */
    public static StoreInfo getStore(Context context, StoreType type) {
        int index = type.ordinal();
        StoreInfo store = new StoreInfo();
        store.setStore(type);
        store.setIndex(index);
        // Total is the number of store types, so it is the same for every record.
        store.setTotal(StoreType.values().length);
        store.setName(context.getString(TITLES[index]));
        // The link is the store's prefix followed by this app's own package name.
        store.setUrl(LINKS[index] + context.getPackageName());
        // Enabled reflects whether the store's package is installed at the moment of the call.
        store.setEnabled(isInstalled(context, PACKAGES[index]));
        return store;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that is the only path that returns false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the store's link, or says that no store was found. */
    public static void openStore(Context context, StoreInfo store) {
        try {
            // Every store's URL goes through the same intent. When no installed activity handles
            // it, the toast is shown in place of the exception.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(store.getUrl())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, RatingStrings.rating_store_not_found, Toast.LENGTH_LONG).show();
        }
    }
}
