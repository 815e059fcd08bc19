// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.device.ads;

import android.view.View;
import java.util.concurrent.atomic.AtomicInteger;

public class DTBAdMRAIDBannerController {
    /** Counter of controllers made. */
    public static final AtomicInteger o = new AtomicInteger();
    /** This controller's number. */
    public int n;
    /** The listener told about the banner. */
    public DTBAdBannerListener m;
    /** The banner view. */
    public View k;

    public DTBAdMRAIDBannerController(DTBAdView adView) {
        this.k = adView;
    }
}
