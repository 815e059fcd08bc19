// Stand-in for the Truecaller SDK's OAuth result (see TcSdk).
package com.truecaller.android.sdk.oAuth;

public class TcOAuthData {
    private final String authorizationCode;

    public TcOAuthData(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
