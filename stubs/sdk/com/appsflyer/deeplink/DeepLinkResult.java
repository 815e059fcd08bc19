// Stand-in for the AppsFlyer SDK's deep-link result (not served).
package com.appsflyer.deeplink;

/**
 * AppsFlyerLib.start here builds it as NOT_FOUND with null link and error.
 */
public class DeepLinkResult {
    public enum Status { FOUND, NOT_FOUND, ERROR }

    private final DeepLink deepLink;
    private final Status status;
    private final String error;

    public DeepLinkResult(DeepLink deepLink, Status status, String error) {
        this.deepLink = deepLink;
        this.status = status;
        this.error = error;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public Status getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "DeepLinkResult{status=" + status + ", deepLink=" + deepLink + ", error=" + error + "}";
    }
}
