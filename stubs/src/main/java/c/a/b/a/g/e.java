package c.a.b.a.g;

/**
 * Stand-in for Play services' OnSuccessListener, under its compiled name.
 */
public interface e<T> {
    void a(T result);
}
