// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad is
// fetched or shown, so each deferred step has nothing to do.
package com.inmobi.media;

public class oc {
    /** Runs this object's deferred step: nothing to do here. */
    public static void a(oc self) {
    }
}
