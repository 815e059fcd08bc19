// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads.internal.downloader;

public interface AssetDownloadListener {
    void onError(String error, DownloadRequest request);
}
