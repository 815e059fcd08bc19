// Stand-in for the Truecaller SDK's options (see TcSdk).
package com.truecaller.android.sdk.oAuth;

import android.content.Context;

public class TcSdkOptions {
    final TcOAuthCallback callback;

    private TcSdkOptions(TcOAuthCallback callback) {
        this.callback = callback;
    }

    public static class Builder {
        private final TcOAuthCallback callback;

        /**
         * Context is dropped here; the Truecaller SDK keeps it.
         */
        public Builder(Context context, TcOAuthCallback callback) {
            this.callback = callback;
        }

        public TcSdkOptions build() {
            return new TcSdkOptions(callback);
        }
    }
}
