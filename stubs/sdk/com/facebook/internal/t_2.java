// Stand-in for the Facebook SDK (analytics/sign-in service; not served, can't run here): nothing
// is sent to Facebook.
package com.facebook.internal;

/** The SDK's utilities (obfuscated t_2). */
public final class t_2 {
    private static boolean dataProcessingRestricted;

    private t_2() {
    }

    /** Whether data processing is restricted: not unless set. */
    public static boolean s() {
        return dataProcessingRestricted;
    }
}
