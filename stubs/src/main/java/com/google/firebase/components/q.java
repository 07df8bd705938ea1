package com.google.firebase.components;

/**
 * Stand-in for Firebase's Dependency, under its compiled name: the interface a component needs,
 * and whether it must be there.
 */
public final class q {
    private final Class<?> type;
    private final boolean required;

    public q(Class<?> type, boolean required) {
        this.type = type;
        this.required = required;
    }

    public Class<?> a() {
        return type;
    }

    public boolean c() {
        return required;
    }

    @Override
    public String toString() {
        return type.getName() + (required ? " (required)" : " (optional)");
    }
}
