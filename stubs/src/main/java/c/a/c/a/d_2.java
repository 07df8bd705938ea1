package c.a.c.a;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase's Subscriber, under its compiled name.
 */
public interface d_2 {
    <T> void a(Class<T> type, b_2<? super T> handler);

    <T> void a(Class<T> type, Executor executor, b_2<? super T> handler);
}
