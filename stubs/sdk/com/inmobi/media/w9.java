// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad is
// fetched or shown, so each deferred step has nothing to do.
package com.inmobi.media;

public class w9 {
    /** The ad web view's layout pass: no ad is shown, so nothing to measure. */
    public static void c(w9 self) {
    }
}
