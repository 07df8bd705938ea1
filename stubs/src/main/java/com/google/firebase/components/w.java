package com.google.firebase.components;

/**
 * Stand-in for Firebase's MissingDependencyException, under its compiled name.
 */
public class w extends RuntimeException {
    public w(String message) {
        super(message);
    }
}
