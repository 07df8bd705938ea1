/*
 * Decides prompts on a doubling schedule kept in RatingPrefs. The launch counter and the current
 * gap persist across instances. With gap 3, calls one and two return false and the third asks. The
 * gap then becomes 6, so six more calls pass before the next prompt.
 */
package rating.lib.core.algorithm;

import android.content.Context;

import rating.lib.core.prefs.RatingPrefs;

/**
 * Asks once the launches since the last prompt reach the gap, which then doubles.
 */
public class DoubleGapAlgorithm implements RatingAlgorithm {
    private final Context context;
    private final int gap;

    public DoubleGapAlgorithm(Context context, int gap) {
        this.context = context;
        this.gap = gap;
    }

    @Override
    public boolean shouldShow() {
        int currentGap = RatingPrefs.getInt(context, "double_gap", gap);
        int launches = RatingPrefs.getInt(context, "double_gap_launches", 0) + 1;
        if (launches < currentGap) {
            RatingPrefs.setInt(context, "double_gap_launches", launches);
            return false;
        }
        // The counter is reset before the gap doubles, so the next gap counts from zero launches.
        RatingPrefs.setInt(context, "double_gap_launches", 0);
        RatingPrefs.setInt(context, "double_gap", currentGap * 2);
        return true;
    }
}
