// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads;

public class BaseAd {
    /** Whether this ad has been loaded; never, here. */
    public boolean loaded;

    /** Tells the ad's listener that the load finished: nothing is loaded here. */
    public static void b(BaseAd ad) {
    }
}
