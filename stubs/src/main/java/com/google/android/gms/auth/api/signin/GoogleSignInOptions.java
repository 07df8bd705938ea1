package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's options; g is the games sign-in the game asks for.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions g = new GoogleSignInOptions();
}
