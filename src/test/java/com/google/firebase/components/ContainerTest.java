/*
 * Plain JUnit tests of the container n and the bus u, all run with an executor that runs each task
 * on the calling thread, so every delivery happens inside the call unless a test defers it.
 * Components come from the helper, which takes a type, an instantiation mode, a set flag, a
 * factory and dependencies. The tests cover lazy single instances, set lookups and dependency
 * checks made when n is constructed. They also check that a(true) builds eager components before
 * it releases queued events, and that the bus holds events until it is released.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class ContainerTest {
    interface Service {}

    interface Plugin {}

    interface Missing {}

    static class Impl implements Service, Plugin {}

    /**
     * Running tasks inline keeps every delivery on the test thread, so an assertion right after a
     * publish already sees its effect.
     */
    private final Executor direct = Runnable::run;

    /**
     * Registers the component under one type only. The dependencies go through a HashSet, so
     * duplicates given here collapse before reaching e.
     */
    private static <T> e<T> component(Class<? super T> type, int instantiation, boolean set, e.Factory<T> factory,
            q... dependencies) {
        return new e<T>(Collections.<Class<? super T>>singleton(type), new HashSet<q>(Arrays.asList(dependencies)),
                instantiation, set, factory);
    }

    @Test
    public void instanceIsBuiltOnceAndOnlyWhenAsked() {
        AtomicInteger built = new AtomicInteger();
        e<Impl> service = component(Service.class, e.LAZY, false, c -> {
            built.incrementAndGet();
            return new Impl();
        });
        j registrar = () -> Collections.<e<?>>singletonList(service);
        n container = new n(direct, Collections.singletonList(registrar));
        // Releasing with false must not build a LAZY component: the counter stays at 0 until the
        // first get.
        container.a(false);
        assertEquals(0, built.get());
        // Both gets return the same object and the factory ran once, so the container keeps what
        // it built and hands it out again.
        assertSame(container.b(Service.class).get(), container.b(Service.class).get());
        assertEquals(1, built.get());
        // A type no component provides gives null rather than an exception.
        assertNull(container.b(Missing.class));
    }

    @Test
    public void setLookupGathersAllMembers() {
        // Both set components for Plugin count as members, while a type with no members gives an
        // empty set rather than null.
        n container = new n(direct, Collections.<j>emptyList(),
                component(Plugin.class, e.LAZY, true, c -> new Impl()),
                component(Plugin.class, e.LAZY, true, c -> new Impl()));
        assertEquals(2, container.c(Plugin.class).get().size());
        assertTrue(container.c(Missing.class).get().isEmpty());
    }

    @Test
    public void dependenciesAreCheckedAtConstruction() {
        try {
            // A required (true) dependency on a type nobody provides is expected to fail
            // construction with w, and the message must name the type. The same dependency marked
            // false is accepted on the next statement.
            new n(direct, Collections.<j>emptyList(),
                    component(Service.class, e.LAZY, false, c -> new Impl(), new q(Missing.class, true)));
            fail("missing dependency accepted");
        } catch (w expected) {
            assertTrue(expected.getMessage().contains("Missing"));
        }
        assertNotNull(new n(direct, Collections.<j>emptyList(),
                component(Service.class, e.LAZY, false, c -> new Impl(), new q(Missing.class, false))));
        try {
            // Service and Plugin each require the other, forming a cycle that construction is
            // expected to refuse with IllegalArgumentException.
            new n(direct, Collections.<j>emptyList(),
                    component(Service.class, e.LAZY, false, c -> new Impl(), new q(Plugin.class, true)),
                    component(Plugin.class, e.LAZY, false, c -> new Impl(), new q(Service.class, true)));
            fail("cycle accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void eagerComponentsAreBuiltBeforeQueuedEventsAreReleased() {
        List<String> seen = new ArrayList<String>();
        e<Impl> listener = component(Service.class, e.ALWAYS_EAGER, false, c -> {
            // The factory subscribes to String events through its d_2 dependency, so it can only
            // see events once the container has built it.
            c.b(c.a.c.a.d_2.class).get().a(String.class, event -> seen.add(event.a()));
            return new Impl();
        }, new q(c.a.c.a.d_2.class, true));
        AtomicInteger defaultAppBuilt = new AtomicInteger();
        e<Impl> onDefaultApp = component(Plugin.class, e.EAGER_IN_DEFAULT_APP, false, c -> {
            defaultAppBuilt.incrementAndGet();
            return new Impl();
        });
        n container = new n(direct, Collections.<j>emptyList(), listener, onDefaultApp);
        // Published before release, so the event is held and nothing is seen yet.
        container.b(c.a.c.a.c_2.class).get().a(new c.a.c.a.a_2<String>(String.class, "queued"));
        assertTrue(seen.isEmpty());
        // a(true) must build the eager listener first and release the queue only afterwards, so
        // the queued event reaches it. Passing true also builds the EAGER_IN_DEFAULT_APP component
        // exactly once.
        container.a(true);
        assertEquals(Collections.singletonList("queued"), seen);
        assertEquals(1, defaultAppBuilt.get());
    }

    @Test
    public void busQueuesUntilReleasedThenDeliversAtOnceOnEachHandlersExecutor() {
        // The test expects handlers registered without their own executor to run on this one,
        // which delivers inline.
        u bus = new u(direct);
        List<String> seen = new ArrayList<String>();
        List<Runnable> later = new ArrayList<Runnable>();
        bus.a(String.class, event -> seen.add("direct:" + event.a()));
        // This handler's executor only collects tasks into later, so its deliveries wait until the
        // list is run at the end.
        bus.a(String.class, later::add, event -> seen.add("later:" + event.a()));
        // Only String events are published, so this handler must never fire and "int" never
        // appears in seen.
        bus.a(Integer.class, event -> seen.add("int"));
        bus.a(new c.a.c.a.a_2<String>(String.class, "one"));
        assertTrue(seen.isEmpty());
        // Releasing delivers the queued "one" to the inline handler at once and hands the deferred
        // handler's task to its executor.
        bus.a();
        assertEquals(Collections.singletonList("direct:one"), seen);
        // After release, events are no longer queued and go out immediately.
        bus.a(new c.a.c.a.a_2<String>(String.class, "two"));
        assertEquals(Arrays.asList("direct:one", "direct:two"), seen);
        later.forEach(Runnable::run);
        // Compared as a set, so the check does not depend on the order between inline and deferred
        // deliveries.
        Set<String> all = new HashSet<String>(seen);
        assertEquals(new HashSet<String>(Arrays.asList("direct:one", "direct:two", "later:one", "later:two")), all);
    }
}
