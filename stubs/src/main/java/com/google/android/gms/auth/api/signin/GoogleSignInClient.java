package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import c.a.b.a.g.h;

/**
 * Stand-in for Google sign-in's client. The account chooser is not rebuilt: i() is the intent the
 * host answers with a sign-in result, which c.a.b.a.a.a.a_2.j reads.
 */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    /** The sign-in intent. */
    public Intent i() {
        return new Intent(ACTION_SIGN_IN);
    }

    /** Signs out: the account is forgotten. */
    public h<Void> j() {
        a_2.signedIn = null;
        a_2.remembered = null;
        return new h<Void>(true, null);
    }

    /** Silent sign-in: succeeds only with a remembered account, which is then signed in. */
    public h<GoogleSignInAccount> k() {
        GoogleSignInAccount account = a_2.remembered;
        if (account != null) {
            a_2.signedIn = account;
        }
        return new h<GoogleSignInAccount>(account != null, account);
    }
}
