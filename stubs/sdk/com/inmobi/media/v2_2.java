// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad is
// fetched or shown, so each deferred step has nothing to do.
package com.inmobi.media;

public class v2_2 {
    /** Runs this object's deferred step: nothing to do here. */
    public static void a(v2_2 self) {
    }
}
