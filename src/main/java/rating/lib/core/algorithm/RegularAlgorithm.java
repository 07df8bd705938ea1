/*
 * Counts every call as a launch under the "launches" key in RatingPrefs, and asks on multiples of
 * gap.
 */
package rating.lib.core.algorithm;

import android.content.Context;

import rating.lib.core.prefs.RatingPrefs;

/**
 * Asks once every gap launches: each call counts a launch, and every gap-th one asks.
 */
public class RegularAlgorithm implements RatingAlgorithm {
    private final Context context;
    private final int gap;

    public RegularAlgorithm(Context context, int gap) {
        this.context = context;
        this.gap = gap;
    }

    @Override
    public boolean shouldShow() {
        int launches = RatingPrefs.getInt(context, "launches", 0) + 1;
        RatingPrefs.setInt(context, "launches", launches);
        // With gap 5, calls 5, 10 and 15 return true. The gap must be non-zero, or the modulo
        // throws.
        return launches % gap == 0;
    }
}
