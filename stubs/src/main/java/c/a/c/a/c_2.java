package c.a.c.a;

/**
 * Stand-in for Firebase's Publisher, under its compiled name.
 */
public interface c_2 {
    void a(a_2<?> event);
}
