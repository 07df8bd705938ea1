package c.a.b.a.g;

/**
 * Stand-in for Play services' OnCompleteListener, under its compiled name.
 */
public interface c_2<T> {
    void a(h<T> task);
}
