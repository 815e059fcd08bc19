// Stand-in for a Firebase Authentication user (not served).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Holds a user whose getIdToken returns its stored token, not a Firebase-issued ID token.
 */
public class FirebaseUser {
    private final String uid;
    private final String token;
    private final boolean anonymous;

    FirebaseUser(String uid, String token, boolean anonymous) {
        this.uid = uid;
        this.token = token;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(token));
    }
}
