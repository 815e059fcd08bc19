// Stand-in for the Facebook SDK's setup entry (the obfuscated FacebookSdk the app calls as j_2):
// the Facebook analytics service can't run here without an app id. m() marks the SDK set up;
// o is its auto-init switch.
package com.facebook;

public final class j_2 {
    public static boolean o;
    /** The SDK's application id; none here. */
    public static Object a;
    private static boolean initialized;

    private j_2() {
    }

    public static void m() {
        initialized = true;
    }

    /** The application id the SDK was set up with: none here. */
    public static String b() {
        return null;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
