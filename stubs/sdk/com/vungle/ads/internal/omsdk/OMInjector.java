// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads.internal.omsdk;

public class OMInjector {
    /** Writes the measurement scripts to disk: there are none here. */
    public static void a(OMInjector injector) {
    }
}
