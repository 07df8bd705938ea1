package androidx.appcompat.app;

/**
 * Stand-in for AndroidX AppCompat's activity base (AppCompatActivity), under the compiled name the
 * game calls. It adds nothing to the fragment activity b.h.a.j.
 */
public class m extends b.h.a.j {
}
