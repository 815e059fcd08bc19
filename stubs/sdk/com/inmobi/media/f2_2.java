// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad is
// fetched or shown, so each deferred step has nothing to do.
package com.inmobi.media;

public class f2_2 {
    /** Runs the deferred step of state: nothing to do here. */
    public static void a(d2_2 state) {
    }

    /** Its web-view client step (obfuscated b). */
    public static class b {
        /** Runs the deferred step of state: nothing to do here. */
        public static void a(d2_2 state, android.os.Handler handler, b step) {
        }
    }
}
