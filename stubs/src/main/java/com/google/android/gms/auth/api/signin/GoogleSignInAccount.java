package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's account: the account name the sign-in result carried.
 */
public class GoogleSignInAccount {
    final String name;

    GoogleSignInAccount(String name) {
        this.name = name;
    }
}
