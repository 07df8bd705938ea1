/*
 * A null intent gets the same answer as an intent carrying neither extra: no account and no
 * message.
 */
package c.a.b.a.a.a;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.e;

/**
 * Stand-in for Play services' Auth entry point, under its compiled name: j reads the sign-in
 * activity's result data. The host answers the sign-in intent with EXTRA_ACCOUNT for a success, or
 * with no account and an optional EXTRA_STATUS_MESSAGE for a failure.
 */
public class a_2 {
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    public static final String EXTRA_STATUS_MESSAGE = "googleSignInStatusMessage";
    public static final a_2 j = new a_2();

    public e a(Intent data) {
        if (data == null) {
            return e.fromResult(null, null);
        }
        return e.fromResult(data.getStringExtra(EXTRA_ACCOUNT), data.getStringExtra(EXTRA_STATUS_MESSAGE));
    }
}
