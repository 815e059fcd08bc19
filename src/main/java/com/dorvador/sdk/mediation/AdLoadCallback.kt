/*
 * Turns a mediation SDK's load result into the value of a suspended coroutine. Both outcomes
 * resume the continuation with Result.success, holding AdFailure or AdSuccess, so the waiting code
 * branches on the value instead of catching an exception. Each outcome then logs an AD_RESPONSE
 * event through the manager. A non-null return from onSuccess routes later impressions and clicks
 * to the request's listener and to the manager's logging.
 */
package com.dorvador.sdk.mediation

import kotlinx.coroutines.CancellableContinuation

internal class AdLoadCallback(
    private val continuation: CancellableContinuation<Any>,
    private val sdkPriority: Double,
    private val adTypePriority: Double,
    private val configuration: MediationAdConfiguration,
    private val adRequest: AdRequestConfiguration,
    private val manager: DorvaDorMediationManager,
    private val adType: AdType
) : MediationAdLoadCallback<Ad, MediationCallback> {
    override fun onFailure(adError: AdError?) {
        // A null error is passed on as No Fill, so the waterfall moves on to the next unit, and
        // the response event is logged either way.
        continuation.resumeWith(Result.success(AdFailure(adError ?: AdError(3, "No Fill"))))
        manager.logAdEvent(
            configuration = configuration,
            eventType = EventType.AD_RESPONSE,
            adType = adType,
            adError = adError
        )
    }

    /**
     * The CacheEntry keeps both priorities as given and System.currentTimeMillis() as the load
     * time, next to the unit id, placement and header-binding flag taken from the configuration
     * and the request.
     */
    override fun onSuccess(ad: Ad): MediationCallback? {
        continuation.resumeWith(
            Result.success(
                AdSuccess(
                    cacheEntry = CacheEntry(
                        sdkPriority,
                        adTypePriority,
                        ad,
                        System.currentTimeMillis(),
                        configuration.adUnitId,
                        adRequest.placement,
                        configuration.isHeadersBinding
                    )
                )
            )
        )
        // Unlike the failure path, this response event carries no error.
        manager.logAdEvent(configuration, EventType.AD_RESPONSE, adType = adType)
        // Only wrap the ad events when the request registered a listener
        return manager.listenersMap[adRequest]?.adsEventsListener?.let { adsEventsListener ->
            AdListenerReceiver(
                adsEventsListener = adsEventsListener,
                impressionCallback = ImpressionCallback(
                    manager,
                    configuration,
                    adType
                ),
                clickCallback = ClickCallback(
                    manager,
                    adRequest,
                    configuration,
                    adType
                )
            )
        }
    }
}
