package com.google.android.gms.games.d;

/**
 * Stand-in for Play Games' LeaderboardScore, under its compiled name.
 */
public class c_2 {
    private final long rawScore;

    public c_2(long rawScore) {
        this.rawScore = rawScore;
    }

    /** The raw score. */
    public long O() {
        return rawScore;
    }
}
