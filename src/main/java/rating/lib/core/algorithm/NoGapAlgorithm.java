/*
 * Always asks: shouldShow returns true on every call and stores nothing.
 */
package rating.lib.core.algorithm;

/**
 * Asks on every launch.
 */
public class NoGapAlgorithm implements RatingAlgorithm {
    @Override
    public boolean shouldShow() {
        return true;
    }
}
