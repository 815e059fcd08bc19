// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.aps.ads.metrics;

import android.view.View;
import com.amazon.device.ads.DTBAdBannerListener;

/** Hands the banner's events on to the listener. */
public class ApsMetricsBannerListenerAdapter implements DTBAdBannerListener {
    private final DTBAdBannerListener listener;

    public ApsMetricsBannerListenerAdapter(String bidId, DTBAdBannerListener listener) {
        this.listener = listener;
    }

    public void onAdLoaded(View view) { listener.onAdLoaded(view); }

    public void onAdFailed(View view) { listener.onAdFailed(view); }

    public void onAdOpen(View view) { listener.onAdOpen(view); }

    public void onAdError(View view) { listener.onAdError(view); }

    public void onAdClosed(View view) { listener.onAdClosed(view); }

    public void onAdLeftApplication(View view) { listener.onAdLeftApplication(view); }

    public void onAdClicked(View view) { listener.onAdClicked(view); }
}
