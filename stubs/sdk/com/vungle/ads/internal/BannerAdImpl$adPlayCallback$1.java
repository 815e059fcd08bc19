// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads.internal;

import com.vungle.ads.VungleError;

/** The banner's ad-play callback (compiled name kept, as the app calls it). */
public final class BannerAdImpl$adPlayCallback$1 {
    private BannerAdImpl$adPlayCallback$1() {
    }

    /** Tells banner that playing failed with error: no banner plays here. */
    public static void e(BannerAdImpl banner, VungleError error) {
    }
}
