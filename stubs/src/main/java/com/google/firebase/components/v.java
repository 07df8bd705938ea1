package com.google.firebase.components;

/**
 * Stand-in for Firebase's Lazy, under its compiled name: builds its instance on the first get(),
 * once, whichever thread asks.
 */
final class v<T> implements c.a.c.b.a_2<T> {
    private static final Object UNSET = new Object();

    private volatile Object instance = UNSET;
    private volatile c.a.c.b.a_2<T> provider;

    v(c.a.c.b.a_2<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
