// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad is
// fetched or shown, so each deferred step has nothing to do.
package com.inmobi.media;

import android.content.Context;

public class n5_2 {
    /** Runs the deferred step: nothing to do here. */
    public static void a(n5_2 self, w9 state, Context context) {
    }
}
