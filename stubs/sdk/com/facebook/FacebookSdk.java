// Stand-in for the Facebook SDK (analytics/sign-in service; not served, can't run here): nothing
// is sent to Facebook.
package com.facebook;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FacebookSdk {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private FacebookSdk() {
    }

    /** The application id, or null when none is set (see j_2.a). */
    public static String b() {
        return j_2.a == null ? null : j_2.a.toString();
    }

    /** The executor the SDK runs its background work on. */
    public static Executor d() {
        return EXECUTOR;
    }
}
