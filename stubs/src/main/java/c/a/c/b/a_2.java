package c.a.c.b;

/**
 * Stand-in for Firebase's Provider, under its compiled name.
 */
public interface a_2<T> {
    T get();
}
