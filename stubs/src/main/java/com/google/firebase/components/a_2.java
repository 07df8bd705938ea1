package com.google.firebase.components;

import java.util.Set;

/**
 * Stand-in for Firebase's ComponentContainer base, under its compiled name: b(type) gives the
 * provider of the single component of an interface, c(type) the provider of the set of its
 * members.
 */
public abstract class a_2 {
    public abstract <T> c.a.c.b.a_2<T> b(Class<T> type);

    public abstract <T> c.a.c.b.a_2<Set<T>> c(Class<T> type);
}
