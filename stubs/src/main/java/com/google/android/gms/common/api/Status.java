package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' Status: T() is its message, null when there is none.
 */
public class Status {
    private final String message;

    public Status(String message) {
        this.message = message;
    }

    public String T() {
        return message;
    }
}
