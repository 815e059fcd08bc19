// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads;

import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

public final class AnalyticsClient {
    private AnalyticsClient() {
    }

    /** Flushes pending metrics on executor: none are sent here. */
    public static void b(VungleThreadPoolExecutor executor) {
    }
}
