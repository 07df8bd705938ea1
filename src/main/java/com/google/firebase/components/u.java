package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Event bus: handlers are keyed by event class, each with its own executor. While pendingEvents is
 * non-null, published events are queued instead of delivered.
 */
class u implements c.a.c.a.d_2, c.a.c.a.c_2 {
    private final Map<Class<?>, ConcurrentHashMap<c.a.c.a.b_2<Object>, Executor>> handlers;

    private Queue<c.a.c.a.a_2<?>> pendingEvents;

    private final Executor defaultExecutor;

    u(Executor executor) {
        handlers = new HashMap<Class<?>, ConcurrentHashMap<c.a.c.a.b_2<Object>, Executor>>();
        pendingEvents = new ArrayDeque<c.a.c.a.a_2<?>>();
        defaultExecutor = executor;
    }

    /**
     * Returns the live entry set of a ConcurrentHashMap, so a handler registered during delivery
     * does not break the iteration.
     */
    private synchronized Set<Map.Entry<c.a.c.a.b_2<Object>, Executor>> handlersFor(c.a.c.a.a_2<?> event) {
        Map<c.a.c.a.b_2<Object>, Executor> typeHandlers = handlers.get(event.b());
        if (typeHandlers == null) {
            return Collections.emptySet();
        }
        return typeHandlers.entrySet();
    }

    // Publishes the events queued before this call; later events are delivered at once
    void a() {
        Queue<c.a.c.a.a_2<?>> events = null;
        synchronized (this) {
            if (pendingEvents != null) {
                events = pendingEvents;
                // Clearing pendingEvents under the lock switches a(event) to direct delivery. The
                // queued events are replayed outside the lock, so handlers never run while it is
                // held.
                pendingEvents = null;
            }
        }
        if (events != null) for (c.a.c.a.a_2<?> event : events) {
            a(event);
        }

    }

    public void a(c.a.c.a.a_2<?> event) {
        com.google.android.gms.common.internal.u.a(event);
        synchronized (this) {
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }
        // The lookup uses the exact class from event.b(). Handlers registered for a supertype are
        // not called.
        for (Map.Entry<c.a.c.a.b_2<Object>, Executor> entry : handlersFor(event)) {
            entry.getValue().execute(() -> ((c.a.c.a.b_2) entry.getKey()).a(event));
        }

    }

    @Override
    public <T> void a(Class<T> type, c.a.c.a.b_2<? super T> handler) {
        // Handlers registered without an executor use the one passed to the constructor.
        a(type, defaultExecutor, handler);
    }

    @Override
    public synchronized <T> void a(Class<T> type, Executor executor, c.a.c.a.b_2<? super T> handler) {
        com.google.android.gms.common.internal.u.a(type);
        com.google.android.gms.common.internal.u.a(handler);
        com.google.android.gms.common.internal.u.a(executor);
        if (!handlers.containsKey(type)) {
            handlers.put(type, new ConcurrentHashMap<c.a.c.a.b_2<Object>, Executor>());
        }
        // Registering the same handler again for a type replaces its executor; it does not add a
        // second entry.
        handlers.get(type).put((c.a.c.a.b_2) handler, executor);
    }
}
