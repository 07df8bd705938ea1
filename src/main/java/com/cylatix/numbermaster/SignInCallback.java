/*
 * Routes a finished GoogleSignInAccount task to the GamesManager given at construction. When
 * task.e() returns true it calls onSignInSucceeded. Otherwise it logs under GamesManager.getTag()
 * and calls onSignInFailed.
 */
package com.cylatix.numbermaster;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

class SignInCallback implements c.a.b.a.g.c_2<GoogleSignInAccount> {
    final GamesManager signInManager;

    SignInCallback(GamesManager signInManager) {
        this.signInManager = signInManager;
    }

    @Override
    public void a(c.a.b.a.g.h<GoogleSignInAccount> task) {
        if (task.e()) {
            signInManager.onSignInSucceeded();
        } else {
            Log.d(GamesManager.getTag(), "Sign in fail");
            signInManager.onSignInFailed();
        }
    }
}
