// Stand-in for Firebase Performance (monitoring service; not served, can't run here): nothing is
// measured or sent.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.v1.TraceMetric;

public class AppStartTrace {
    /** Logs the app-start trace built in metric: nothing is sent here. */
    public static void a(AppStartTrace trace, TraceMetric.Builder metric) {
    }
}
