// Stand-in for the Truecaller SDK (com.truecaller.android.sdk.oAuth.TcSdk), which no registry
// serves and which needs the Truecaller app: here the OAuth flow is never usable, so the app falls
// back to the phone number hint and OTP, as on a device without Truecaller.
package com.truecaller.android.sdk.oAuth;

import androidx.fragment.app.FragmentActivity;
import java.util.Locale;

public class TcSdk {
    private static TcSdk instance;
    private final TcSdkOptions options;

    private TcSdk(TcSdkOptions options) {
        this.options = options;
    }

    public static void init(TcSdkOptions options) {
        instance = new TcSdk(options);
    }

    /** Throws until init has run, as the SDK does. */
    public static TcSdk getInstance() {
        if (instance == null) throw new IllegalStateException("TcSdk is not initialised");
        return instance;
    }

    public boolean isOAuthFlowUsable() {
        return false;
    }

    public void setLocale(Locale locale) {
    }

    public void setOAuthState(String state) {
    }

    public void setCodeChallenge(String codeChallenge) {
    }

    public void setOAuthScopes(String[] scopes) {
    }

    /** Without the Truecaller app the request fails at once. */
    public void getAuthorizationCode(FragmentActivity activity) {
        options.callback.onFailure(new TcOAuthError(2, "Truecaller app is not installed"));
    }
}
