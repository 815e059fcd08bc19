// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads.internal.load;

public interface AdLoaderCallback {
    void onFailure(com.vungle.ads.VungleError error);
}
