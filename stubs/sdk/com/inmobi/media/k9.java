// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad view
// is captured, so a finished pixel copy has nothing to hand on.
package com.inmobi.media;

import kotlin.jvm.internal.Ref;

public class k9 {
    /** A pixel copy of an ad view finished: marks it done. */
    public static void a(Ref.BooleanRef done, k9 callback, int copyResult) {
        done.element = true;
    }
}
