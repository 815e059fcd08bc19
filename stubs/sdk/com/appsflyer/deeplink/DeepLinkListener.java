// Stand-in for the AppsFlyer SDK's deep-link callback (not served).
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
