package com.google.firebase.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase's CycleDetector, under its compiled name: refuses components whose
 * dependencies, through the components that provide them, lead back to themselves.
 */
final class p {
    static void a(List<e<?>> components) {
        Map<Class<?>, List<e<?>>> providers = new HashMap<Class<?>, List<e<?>>>();
        for (e<?> component : components) {
            for (Class<?> type : component.c()) {
                providers.computeIfAbsent(type, t -> new ArrayList<e<?>>()).add(component);
            }
        }
        Map<e<?>, Boolean> done = new HashMap<e<?>, Boolean>();
        for (e<?> component : components) {
            visit(component, providers, done);
        }
    }

    /** done maps a component to false while it is being visited, true once it is cleared. */
    private static void visit(e<?> component, Map<Class<?>, List<e<?>>> providers, Map<e<?>, Boolean> done) {
        Boolean state = done.get(component);
        if (state != null) {
            if (!state) {
                // Firebase's CycleDetector throws its own DependencyCycleException instead,
                // listing the components in the cycle.
                throw new IllegalArgumentException("Dependency cycle detected at " + component);
            }
            return;
        }
        done.put(component, false);
        for (q dependency : component.a()) {
            for (e<?> provider : providers.getOrDefault(dependency.a(), new ArrayList<e<?>>())) {
                visit(provider, providers, done);
            }
        }
        done.put(component, true);
    }
}
