package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google sign-in's result (GoogleSignInResult), under its compiled name.
 */
public class e {
    private final GoogleSignInAccount account;
    private final Status status;

    public e(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    /** Whether sign-in succeeded. */
    public boolean b() {
        return account != null;
    }

    /** The account, now remembered as signed in. */
    public GoogleSignInAccount a() {
        if (account != null) {
            a_2.signedIn = account;
            a_2.remembered = account;
        }
        return account;
    }

    /** The status, with the failure's message. */
    public Status L() {
        return status;
    }

    /** Reads a sign-in result: an account name on success, else an optional failure message. */
    public static e fromResult(String accountName, String message) {
        return new e(accountName != null ? new GoogleSignInAccount(accountName) : null, new Status(message));
    }
}
