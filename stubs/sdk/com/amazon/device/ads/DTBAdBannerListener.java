// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.device.ads;

import android.view.View;

public interface DTBAdBannerListener {
    void onAdLoaded(View view);

    void onAdFailed(View view);

    void onAdOpen(View view);

    void onAdError(View view);

    void onAdClosed(View view);

    void onAdLeftApplication(View view);

    void onAdClicked(View view);
}
