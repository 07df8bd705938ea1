package com.google.firebase.components;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for Firebase's empty-set provider, under its compiled name.
 */
final class m {
    static c.a.c.b.a_2<Set<Object>> a() {
        return Collections::emptySet;
    }
}
