/*
 * Enumerates three gap algorithm choices: none, regular, and double gap.
 */
package app.config;

public enum GapAlgorithm {
    NO_GAP_ALGO,
    REGULAR_ALGO,
    DOUBLE_GAP_ALGO,
}
