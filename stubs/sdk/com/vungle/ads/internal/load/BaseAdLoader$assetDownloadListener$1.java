// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.DownloadRequest;

/** The loader's asset download listener (compiled name kept, as the app calls it). */
public final class BaseAdLoader$assetDownloadListener$1 {
    private BaseAdLoader$assetDownloadListener$1() {
    }

    /** Handles a finished asset download of request: no asset is downloaded here. */
    public static void b(BaseAdLoader loader, DownloadRequest request) {
    }
}
