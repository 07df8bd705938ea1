package com.google.firebase.components;

import java.util.List;

/**
 * Stand-in for Firebase's ComponentRegistrar, under its compiled name.
 */
public interface j {
    List<e<?>> getComponents();
}
