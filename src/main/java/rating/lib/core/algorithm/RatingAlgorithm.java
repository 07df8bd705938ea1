/*
 * Single-method contract for prompt schedules; counting implementations treat each call as one
 * launch.
 */
package rating.lib.core.algorithm;

/**
 * Decides whether the rating prompt is shown on this launch.
 */
public interface RatingAlgorithm {
    boolean shouldShow();
}
