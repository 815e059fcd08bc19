// Stand-in for Firebase Authentication's sign-in result (not served).
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    public AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }

    /** No extra details here: the app then treats the user as an existing one. */
    public AdditionalUserInfo getAdditionalUserInfo() {
        return null;
    }
}
