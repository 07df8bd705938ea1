/*
 * Completion listener passed by GamesManager.signOut; it only logs, because signOut updates the
 * fragments and the preference itself.
 */
package com.cylatix.numbermaster;

import android.util.Log;

class SignOutCallback implements c.a.b.a.g.c_2<Void> {

    final GamesManager manager;

    SignOutCallback(GamesManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(c.a.b.a.g.h<Void> task) {
        Log.d(GamesManager.getTag(), "#onComplete: User signed out");
    }
}
