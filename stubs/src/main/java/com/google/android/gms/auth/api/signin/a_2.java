package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google sign-in's entry point (GoogleSignIn), under its compiled name. Sign-in
 * services are not rebuilt: the account that a sign-in result carried is remembered here, for the
 * whole process, as a device's Play services would, until a client signs out.
 */
public class a_2 {
    static GoogleSignInAccount remembered;

    /** The signed-in account, or null. */
    public static GoogleSignInAccount a(Context context) {
        return remembered;
    }

    /** A sign-in client. */
    public static GoogleSignInClient a(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
