// Stand-in for Firebase Performance (monitoring service; not served, can't run here): nothing is
// measured or sent.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    /** Starts collecting gauges for session: none are collected here. */
    public static void a(SessionManager manager, Context context, PerfSession session) {
    }
}
