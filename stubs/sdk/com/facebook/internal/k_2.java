// Stand-in for the Facebook SDK (analytics/sign-in service; not served, can't run here): the app
// settings it would fetch from Facebook's servers are never there.
package com.facebook.internal;

/** The SDK's fetched-app-settings manager (obfuscated k_2). */
public final class k_2 {
    private k_2() {
    }

    /** The settings fetched for [applicationId]: none, nothing is fetched here. */
    public static FetchedAppSettings h(String applicationId, boolean forceRequery) {
        return null;
    }
}
