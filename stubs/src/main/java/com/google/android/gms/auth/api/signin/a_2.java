package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google sign-in's entry point (GoogleSignIn), under its compiled name. Sign-in
 * services are not rebuilt: signedIn is the account this app's process has signed in with, and
 * remembered the one the device's Play services keep for a silent sign-in, until a client signs
 * out.
 */
public class a_2 {
    static GoogleSignInAccount signedIn;
    static GoogleSignInAccount remembered;

    /** The signed-in account, or null. */
    public static GoogleSignInAccount a(Context context) {
        return signedIn;
    }

    /** A sign-in client. */
    public static GoogleSignInClient a(Activity activity, GoogleSignInOptions options) {
        // Options are ignored here, unlike GoogleSignIn, which configures the client from them.
        return new GoogleSignInClient();
    }
}
