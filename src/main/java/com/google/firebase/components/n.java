package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Component container. Each component gets one provider in providers. Single-interface lookups go
 * through singleProviders and set lookups through setProviders.
 */
public class n extends a_2 {
    private static final c.a.c.b.a_2<Set<Object>> EMPTY_SET_PROVIDER;

    private final Map<e<?>, v<?>> providers;

    private final Map<Class<?>, v<?>> singleProviders;

    private final Map<Class<?>, v<Set<?>>> setProviders;

    private final u eventBus;

    static  {
        EMPTY_SET_PROVIDER = m.a();
    }

    public n(Executor executor, Iterable<j> iterable, e<?>... components) {
        super();
        providers = new HashMap();
        singleProviders = new HashMap();
        setProviders = new HashMap();
        eventBus = new u(executor);
        ArrayList allComponents = new ArrayList();
        // Registers the event bus u as a component too, so other components can depend on either
        // of its two interfaces.
        allComponents.add(e.a(eventBus, u.class, c.a.c.a.d_2.class, c.a.c.a.c_2.class));
        for (j componentregistrar : iterable) {
            allComponents.addAll(componentregistrar.getComponents());
        }
        Collections.addAll(allComponents, components);
        // Every component, the bus included, goes through p.a before any provider is built.
        p.a(allComponents);
        // Each component's instance is created on its first request
        for (e component : (List<e>) allComponents) {
            providers.put(component, new v<Object>(() -> component.b().a(new x(component, this))));
        }
        // indexSingleProviders() also runs the dependency check, so a missing required interface
        // throws w here, during construction.
        indexSingleProviders();
        indexSetProviders();
    }

    private void indexSingleProviders() {
        for (Map.Entry entry : providers.entrySet()) {
            e component = (e) entry.getKey();
            // Only components where g() is true go into singleProviders. If two of them list the same
            // interface, the one the HashMap visits last wins.
            if (!component.g()) {
                continue;
            }
            v provider = (v) entry.getValue();
            for (Class cls : (Set<Class>) component.c()) {
                singleProviders.put(cls, provider);
            }
        }
        checkDependencies();
    }

    private void indexSetProviders() {
        HashMap providersByType = new HashMap();
        for (Map.Entry entry : providers.entrySet()) {
            e component = (e) entry.getKey();
            // The remaining components are grouped per interface for the set lookups in
            // setProviders.
            if (component.g()) {
                continue;
            }
            v provider = (v) entry.getValue();
            for (Class cls : (Set<Class>) component.c()) {
                if (!providersByType.containsKey(cls)) {
                    providersByType.put(cls, new HashSet());
                }
                ((Set) providersByType.get(cls)).add(provider);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) providersByType.entrySet()) {
            Set typeProviders = (Set) entry.getValue();
            // Collects the instances of all providers of one interface into an unmodifiable set
            setProviders.put((Class) entry.getKey(), new v<Set<?>>(() -> {
                Set<Object> instances = new HashSet<>();
                for (v setProvider : (Set<v>) typeProviders) {
                    instances.add(setProvider.get());
                }
                return Collections.unmodifiableSet(instances);
            }));
        }
    }

    private void checkDependencies() {
        for (e<?> component : providers.keySet()) {
            for (q dependency : component.a()) {
                // Only dependencies where c() is true must be present in singleProviders. Any
                // others may be absent without an error.
                if (!(dependency.c() && !singleProviders.containsKey(dependency.a()))) {
                    continue;
                }
                throw new w(String.format("Unsatisfied dependency for component %s: %s", new Object[] {component, dependency.a()}));
            }
        }
    }

    /**
     * Builds eagerly every component where e() is true, plus those where f() is true on the
     * default app. Queued bus events are released only after that, so their handlers see those
     * instances.
     */
    public void a(boolean defaultApp) {
        for (Map.Entry entry : providers.entrySet()) {
            e component = (e) entry.getKey();
            v provider = (v) entry.getValue();
            if (!component.e() && (!component.f() || (defaultApp == false))) {
                continue;
            }
            provider.get();
        }
        eventBus.a();
    }

    @Override
    public <T> c.a.c.b.a_2<T> b(Class<T> type) {
        com.google.android.gms.common.internal.u.a(type, "Null interface requested.");
        // Gives null for an interface that has no single-interface provider. Only a null type is
        // rejected.
        return (c.a.c.b.a_2<T>) singleProviders.get(type);
    }

    @Override
    public <T> c.a.c.b.a_2<Set<T>> c(Class<T> type) {
        v provider = setProviders.get(type);
        if (provider != null) {
            return provider;
        }
        // An interface with no set providers gets the shared static provider from m.a(), never
        // null.
        return (c.a.c.b.a_2<Set<T>>) (c.a.c.b.a_2) EMPTY_SET_PROVIDER;
    }
}
