/*
 * Only add, replace, addToBackStack and commit exist here, unlike AndroidX's fuller
 * FragmentTransaction; each goes to the platform transaction.
 */
package b.h.a;

import android.app.FragmentTransaction;

/**
 * Stand-in for AndroidX's FragmentTransaction, under its compiled name, handing on to the
 * platform's android.app.FragmentTransaction.
 */
public class A {
    private final FragmentTransaction transaction;

    A(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds the fragment to the container. */
    public A a(int containerId, h fragment, String tag) {
        transaction.add(containerId, fragment, tag);
        return this;
    }

    /** Replaces whatever the container holds with the fragment. */
    public A b(int containerId, h fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    /** Puts this transaction on the back stack. */
    public A a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** Commits the transaction. */
    public int a() {
        return transaction.commit();
    }
}
