// Stand-in for the AppsFlyer SDK's resolved deep link (not served).
package com.appsflyer.deeplink;

/**
 * Holds a link value and deferred flag set once.
 */
public class DeepLink {
    private final String deepLinkValue;
    private final Boolean deferred;

    public DeepLink(String deepLinkValue, Boolean deferred) {
        this.deepLinkValue = deepLinkValue;
        this.deferred = deferred;
    }

    public String getDeepLinkValue() {
        return deepLinkValue;
    }

    public Boolean isDeferred() {
        return deferred;
    }

    @Override
    public String toString() {
        return "DeepLink{value=" + deepLinkValue + ", deferred=" + deferred + "}";
    }
}
