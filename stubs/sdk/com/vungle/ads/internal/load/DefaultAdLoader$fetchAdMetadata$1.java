// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.Placement;

/** The loader's ad-metadata fetch callback (compiled name kept, as the app calls it). */
public final class DefaultAdLoader$fetchAdMetadata$1 {
    private DefaultAdLoader$fetchAdMetadata$1() {
    }

    /** Handles a failed metadata fetch for placement: no ad is loading here. */
    public static void a(DefaultAdLoader loader, Throwable error, Placement placement) {
    }
}
