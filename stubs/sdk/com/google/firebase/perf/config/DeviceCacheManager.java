// Stand-in for Firebase Performance (monitoring service; not served, can't run here): nothing is
// measured or sent.
package com.google.firebase.perf.config;

import android.content.Context;

public class DeviceCacheManager {
    /** Opens the config cache of context: there is none here. */
    public static void a(DeviceCacheManager manager, Context context) {
    }
}
