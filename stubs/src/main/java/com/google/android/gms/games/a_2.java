package com.google.android.gms.games;

/**
 * Stand-in for Play Games' AnnotatedData, under its compiled name.
 */
public class a_2<T> {
    private final T data;

    a_2(T data) {
        this.data = data;
    }

    /** The data, or null. */
    public T a() {
        return data;
    }
}
