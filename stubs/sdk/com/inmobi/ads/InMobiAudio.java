// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad is
// fetched or shown, so each deferred step has nothing to do.
package com.inmobi.ads;

public class InMobiAudio {
    /** Runs this ad's deferred step: nothing to do here. */
    public static void a(InMobiAudio self) {
    }
}
