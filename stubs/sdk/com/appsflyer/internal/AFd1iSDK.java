// Stand-in for the AppsFlyer SDK's internals (attribution service; not served, can't run here):
// nothing is sent, so each deferred step has nothing to do.
package com.appsflyer.internal;

public class AFd1iSDK {
    /** Reports error with message: nothing is sent here. */
    public static void a(AFd1iSDK self, Throwable error, String message) {
    }
}
