package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firebase's RestrictedComponentContainer, under its compiled name: the container a
 * factory is handed, answering only for the component's declared dependencies.
 */
final class x extends a_2 {
    private final Set<Class<?>> allowed = new HashSet<Class<?>>();
    private final a_2 delegate;

    x(e<?> component, a_2 delegate) {
        for (q dependency : component.a()) {
            allowed.add(dependency.a());
        }
        this.delegate = delegate;
    }

    private void check(Class<?> type) {
        if (!allowed.contains(type)) {
            throw new IllegalArgumentException("Undeclared dependency requested: " + type.getName());
        }
    }

    @Override
    public <T> c.a.c.b.a_2<T> b(Class<T> type) {
        check(type);
        return delegate.b(type);
    }

    @Override
    public <T> c.a.c.b.a_2<Set<T>> c(Class<T> type) {
        check(type);
        return delegate.c(type);
    }
}
