// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad is
// fetched or shown, so each deferred step has nothing to do.
package com.inmobi.media;

import android.view.ViewGroup;

public class i7 {
    /** Lays out the ad view in parent: there is none here. */
    public static void a(i7 self, q7 view, ViewGroup parent) {
    }
}
