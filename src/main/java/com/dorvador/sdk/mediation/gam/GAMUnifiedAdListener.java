/*
 * Single listener for three GAM load outcomes: native ads, custom-format ads and AdManagerAdView
 * banners. Each is passed to the matching static handler on GAMUnifiedAdLoader along with the
 * loader captured at construction. Unlike GAMNativeAdListener it carries no configuration.
 */
package com.dorvador.sdk.mediation.gam;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class GAMUnifiedAdListener implements NativeAd.OnNativeAdLoadedListener, OnAdManagerAdViewLoadedListener,
        NativeCustomFormatAd.OnCustomFormatAdLoadedListener {

    public final GAMUnifiedAdLoader loader;

    public GAMUnifiedAdListener(final GAMUnifiedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCustomFormatAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
        GAMUnifiedAdLoader.handleCustomFormatAdLoaded(loader, nativeCustomFormatAd);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        GAMUnifiedAdLoader.handleNativeAdLoaded(loader, nativeAd);
    }

    @Override
    public void onAdManagerAdViewLoaded(AdManagerAdView adManagerAdView) {
        GAMUnifiedAdLoader.handleAdManagerAdViewLoaded(loader, adManagerAdView);
    }
}
