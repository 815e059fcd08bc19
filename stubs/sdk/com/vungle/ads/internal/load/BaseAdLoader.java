// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads.internal.load;

import com.vungle.ads.VungleError;

public class BaseAdLoader {
    /** Loads an ad for callback: the network can't be reached here, so it fails. */
    public static void a(BaseAdLoader loader, AdLoaderCallback callback) {
        callback.onFailure(new VungleError("Vungle is not available"));
    }
}
