// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad is
// fetched or shown, so each deferred step has nothing to do.
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public class cc {
    /** Applies config for target: nothing to do here. */
    public static void b(d target, AdConfig config, dc listener) {
    }
}
