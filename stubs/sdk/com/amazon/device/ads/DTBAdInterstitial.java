// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.device.ads;

import android.content.Context;

public class DTBAdInterstitial {
    /** The interstitial's ad view. */
    public final DTBAdView b;
    private final DTBAdInterstitialListener listener;

    public DTBAdInterstitial(Context context, DTBAdInterstitialListener listener) {
        this.b = new DTBAdView(context);
        this.listener = listener;
    }

    /** Shows the interstitial. */
    public void a() {
    }
}
