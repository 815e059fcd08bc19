// Stand-in for Firebase Performance (monitoring service; not served, can't run here): nothing is
// measured or sent.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;

public class TransportManager {
    /** Logs a gauge metric: nothing is sent here. */
    public static void f(TransportManager manager, GaugeMetric metric, ApplicationProcessState state) {
    }

    /** Logs a trace metric: nothing is sent here. */
    public static void c(TransportManager manager, TraceMetric metric, ApplicationProcessState state) {
    }

    /** Logs a network request metric: nothing is sent here. */
    public static void d(TransportManager manager, NetworkRequestMetric metric, ApplicationProcessState state) {
    }
}
