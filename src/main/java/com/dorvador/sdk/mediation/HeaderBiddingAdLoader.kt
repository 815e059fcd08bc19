/*
 * Serves a placement from ads already cached by header bidding. AdsCache is asked for an ad for
 * this placement within the yield group's bid price range. A hit is dispatched as loaded through
 * the fallback listener, and a miss is reported to the primary listener as a failure with code 3.
 */
package com.dorvador.sdk.mediation

import com.dorvador.sdk.mediation.util.sdkDebugLog

private const val LOG_SDK_NAME = "CustomMediationEvent"

class HeaderBiddingAdLoader(
    private val placement: Placement,
    private val configuration: AdRequestConfiguration,
    private val listener: MediationAdListener,
    private val fallbackListener: MediationAdListener
) {

    fun load() {
        val ad = AdsCache
            .getOrNullAdFromHeaderBidding(placement.id, configuration.yieldGroupBidPriceRange)
        if (ad != null) {
            sdkDebugLog(
                LOG_SDK_NAME,
                "Received ad with eCPM ${ad.eCPM}" +
                        "from header bidding partners"
            )
            DorvaDorMediationManager.loadAdForCustomEventDispatchAdLoadedEvent(
                fallbackListener,
                ad
            )
        } else {
            sdkDebugLog(
                LOG_SDK_NAME,
                "No ad found from header bidding partners"
            )
            listener.onFailure(AdError(3, "No Fill"))
        }
    }
}
