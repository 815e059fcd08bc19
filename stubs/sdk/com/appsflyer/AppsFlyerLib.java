// Stand-in for the AppsFlyer SDK (attribution and deep-link service; not served, can't run here).
// Events are kept in memory only; deep links resolve as NOT_FOUND once start() is called, so the
// app goes on with the link it was opened with.
package com.appsflyer;

import android.content.Context;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** Names of the events logged, in order. */
    public final List<String> loggedEvents = new ArrayList<>();
    private DeepLinkListener deepLinkListener;
    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void subscribeForDeepLink(DeepLinkListener listener, long timeoutMillis) {
        deepLinkListener = listener;
    }

    public void start(Context context) {
        DeepLinkListener listener = deepLinkListener;
        deepLinkListener = null;
        if (listener != null) {
            listener.onDeepLinking(new DeepLinkResult(null, DeepLinkResult.Status.NOT_FOUND, null));
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        loggedEvents.add(eventName);
    }

    public void updateServerUninstallToken(Context context, String token) {
    }
}
