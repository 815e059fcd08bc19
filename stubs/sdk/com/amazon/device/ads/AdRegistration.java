// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    /** The application context given at registration. */
    public static Context d;
    /** Whether test mode is on. */
    public static boolean f;
    private static String appKey;

    /** Registers the app key. */
    public static void d(Context context, String key) {
        d = context;
        appKey = key;
    }

    /** Sets the mediation name. */
    public static void c() {
    }

    /** Turns on the MRAID policy. */
    public static void b() {
    }
}
