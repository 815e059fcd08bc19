// Stand-in for the AppsFlyer SDK's internals (attribution service; not served, can't run here):
// nothing is sent, so each deferred step has nothing to do.
package com.appsflyer.internal;

public class AFj1uSDK {
    /** Runs task for event. */
    public static void e(AFj1uSDK self, AFi1eSDK event, Runnable task) {
        task.run();
    }
}
