/*
 * Load listener for GAM native requests. It sends both standard native ads and custom-format ads
 * to static handlers on GAMNativeAdLoader, along with the configuration and loader given at
 * construction. It holds no other state, so one instance can serve as the listener for both ad
 * types of a request.
 */
package com.dorvador.sdk.mediation.gam;

import com.dorvador.sdk.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class GAMNativeAdListener implements NativeAd.OnNativeAdLoadedListener, NativeCustomFormatAd.OnCustomFormatAdLoadedListener {
    public final MediationAdConfiguration configuration;
    public final GAMNativeAdLoader loader;

    /**
     * Constructor to create GAMNativeAdListener
     * @param configuration mediation ad configuration
     * @param loader GAMNativeAdLoader
     */
    public GAMNativeAdListener(final MediationAdConfiguration configuration, final GAMNativeAdLoader loader) {
        this.configuration = configuration;
        this.loader = loader;
    }

    @Override
    public void onCustomFormatAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
        // Both callbacks pass the same configuration and loader, so the handlers receive the same
        // context for both ad types.
        GAMNativeAdLoader.handleCustomFormatAdLoaded(configuration, loader, nativeCustomFormatAd);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        GAMNativeAdLoader.handleNativeAdLoaded(configuration, loader, nativeAd);
    }

}
