package com.google.firebase.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firebase's Component, under its compiled name: the interfaces an instance provides,
 * its dependencies, when it is built, whether it is a member of a set, and its factory.
 */
public final class e<T> {
    public static final int LAZY = 0;
    public static final int ALWAYS_EAGER = 1;
    public static final int EAGER_IN_DEFAULT_APP = 2;

    /** Makes the instance from a container that answers for the declared dependencies. */
    public interface Factory<T> {
        T a(a_2 container);
    }

    private final Set<Class<? super T>> interfaces;
    private final Set<q> dependencies;
    private final int instantiation;
    private final boolean setMember;
    private final Factory<T> factory;

    public e(Set<Class<? super T>> interfaces, Set<q> dependencies, int instantiation, boolean setMember,
            Factory<T> factory) {
        this.interfaces = Collections.unmodifiableSet(new HashSet<Class<? super T>>(interfaces));
        this.dependencies = Collections.unmodifiableSet(new HashSet<q>(dependencies));
        this.instantiation = instantiation;
        this.setMember = setMember;
        this.factory = factory;
    }

    /** A component that hands out a ready instance under the given interfaces. */
    @SafeVarargs
    public static <T> e<T> a(T instance, Class<T> type, Class<? super T>... more) {
        Set<Class<? super T>> types = new HashSet<Class<? super T>>();
        types.add(type);
        Collections.addAll(types, more);
        return new e<T>(types, Collections.<q>emptySet(), LAZY, false, container -> instance);
    }

    public Set<q> a() {
        return dependencies;
    }

    public Factory<T> b() {
        return factory;
    }

    public Set<Class<? super T>> c() {
        return interfaces;
    }

    public boolean e() {
        return instantiation == ALWAYS_EAGER;
    }

    public boolean f() {
        return instantiation == EAGER_IN_DEFAULT_APP;
    }

    public boolean g() {
        return !setMember;
    }

    @Override
    public String toString() {
        return "Component<" + interfaces + ">";
    }
}
