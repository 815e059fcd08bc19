/*
 * IMA ad error listener that hands each AdErrorEvent, with the events listener and ad manager
 * given at construction, to a static VideoAdAdManager handler. Kind 0 routes to
 * handleLoaderAdError and any other kind to handleManagerAdError.
 */
package com.dorvador.sdk.mediation.imavideo;

import com.dorvador.sdk.mediation.VideoAdEventsListener;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public final class VideoAdErrorListener implements AdErrorEvent.AdErrorListener {
    /**
     * kind is fixed at construction, so each error route needs its own instance.
     */
    public final int kind;
    public final VideoAdAdManager manager;
    public final VideoAdEventsListener listener;

    public VideoAdErrorListener(VideoAdEventsListener listener, VideoAdAdManager manager, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        switch (kind)
        {
            case 0 : {
                VideoAdAdManager
                        .handleLoaderAdError(listener, manager, adErrorEvent);
                break;
            }
            default: {
                VideoAdAdManager
                        .handleManagerAdError(listener, manager, adErrorEvent);
                break;
            }
        }
    }
}
