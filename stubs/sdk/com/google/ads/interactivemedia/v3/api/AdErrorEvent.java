// Stand-in for the Google IMA SDK (video ad service; not served, can't run here): the error event
// an ad loader or ads manager reports.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    AdError getError();

    interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }
}
