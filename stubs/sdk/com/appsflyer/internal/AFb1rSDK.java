// Stand-in for the AppsFlyer SDK's internals (attribution service; not served, can't run here):
// nothing is sent, so each deferred step has nothing to do.
package com.appsflyer.internal;

import android.content.Context;
import android.content.Intent;

public class AFb1rSDK {
    /** Handles intent: nothing to do here. */
    public static void f(AFb1rSDK self, Context context, Intent intent) {
    }
}
