// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad is
// fetched or shown, so its audio-focus step has nothing to do.
package com.inmobi.media;

public class y6 {
    /** The ad player's answer to an audio-focus change: no ad plays here. */
    public static void a(y6 self, int focusChange) {
    }
}
