// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads.internal.downloader;

public class AssetDownloader {
    /** Downloads request for listener: the network can't be reached here, so it fails. */
    public static void a(AssetDownloader downloader, DownloadRequest request, AssetDownloadListener listener) {
        listener.onError("Vungle is not available", request);
    }
}
