// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.device.ads;

import android.view.View;

public class DTBAdMRAIDInterstitialController {
    /** The listener told about the interstitial. */
    public DTBAdInterstitialListener m;
    /** The interstitial's view. */
    public View k;

    public DTBAdMRAIDInterstitialController(DTBAdView adView, DTBAdInterstitialListener listener) {
        this.k = adView;
        this.m = listener;
    }
}
