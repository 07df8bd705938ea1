/*
 * Returns the given value unchanged, throwing NullPointerException when it is null.
 */
package com.google.android.gms.common.internal;

/**
 * Stand-in for Play services' Preconditions, under its compiled name.
 */
public final class u {
    public static <T> T a(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T a(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
