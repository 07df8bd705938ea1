package c.a.c.a;

/**
 * Stand-in for Firebase's EventHandler, under its compiled name.
 */
public interface b_2<T> {
    void a(a_2<T> event);
}
