// Stand-in for Google Sign-In (play-services-auth's GoogleSignIn, not served). Without Google Play
// services nobody is signed in with Google, so signing out succeeds at once.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
