// Stand-in for the Facebook SDK's app-events queue (obfuscated f; not served, can't run here):
// a flush sends nothing, it only counts.
package com.facebook.appevents;

public final class f {
    /** Flushes requested, in order of their reasons. */
    public static final java.util.List<n_2> flushes = new java.util.ArrayList<>();

    /** The events waiting to be flushed. */
    public static final e a = new e();
    public static final java.util.concurrent.ScheduledExecutorService b =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor();
    /** The scheduled timer flush, or null. */
    public static java.util.concurrent.ScheduledFuture<?> c_3;
    /** The timer flush: clears the schedule and flushes. */
    public static final Runnable d = () -> {
        c_3 = null;
        d(n_2.TIMER);
    };

    private f() {
    }

    /** Flushes the queued events for reason: nothing is sent here. */
    public static void d(n_2 reason) {
        synchronized (flushes) {
            flushes.add(reason);
        }
    }
}
