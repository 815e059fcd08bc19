// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads.internal.util;

public class ActivityManager {
    /** Runs the callbacks waiting for the app to come to the foreground: none, here. */
    public static void a(ActivityManager manager) {
    }
}
