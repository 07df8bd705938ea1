package c.a.b.a.g;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' Task, under its compiled name: a task that is already complete,
 * with its result or its failure; its listeners hear that outcome on the main thread.
 */
public class h<T> {
    private final boolean success;
    private final T result;
    private final Handler main = new Handler(Looper.getMainLooper());

    public h(boolean success, T result) {
        this.success = success;
        this.result = result;
    }

    /** The result; null for a failed task. */
    public T b() {
        return result;
    }

    /** Whether the task succeeded. */
    public boolean e() {
        return success;
    }

    /** Adds a completion listener, which hears both outcomes. */
    public h<T> a(Activity activity, c_2<T> listener) {
        // Activity is ignored; Play services drops activity-scoped listeners when the activity
        // stops, this stub never does.
        main.post(() -> listener.a(this));
        return this;
    }

    /** Adds a success listener, which hears only a success. */
    public h<T> a(e<T> listener) {
        if (success) {
            main.post(() -> listener.a(result));
        }
        return this;
    }
}
