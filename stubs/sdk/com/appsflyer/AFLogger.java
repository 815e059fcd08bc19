// Stand-in for the AppsFlyer SDK's logger (attribution service; not served, can't run here).
package com.appsflyer;

import kotlin.jvm.functions.Function1;

public final class AFLogger {
    private AFLogger() {
    }

    /** Hands a log line to listener: logging is off here, so it gets none. */
    public static void a(Function1<?, ?> listener) {
    }
}
