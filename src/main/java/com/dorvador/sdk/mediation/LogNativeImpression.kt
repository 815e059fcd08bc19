/*
 * When invoked, builds an AD_IMPRESSION event from the stored name and params, the placement id,
 * the entry's unit id and the ad's SDK name, and logs it through the manager's analytics.
 */
package com.dorvador.sdk.mediation

internal class LogNativeImpression(
    private val manager: DorvaDorMediationManager,
    private val eventName: String,
    private val params: Map<String, String>,
    private val ad: Ad,
    private val placement: Placement,
    private val entry: CacheEntry
) : () -> Unit {
    override fun invoke() {
        // The ad must be a MediationNativeAd, or the cast throws ClassCastException.
        manager.analytics.logEvent(
            manager.analyticsHelper.createEvent(
                initialEvent = eventName,
                type = EventType.AD_IMPRESSION,
                customParams = params,
                adType = (ad as MediationNativeAd).adType.name,
                placementId = placement.id,
                adUnitId = entry.adUnitId,
                sdkName = ad.sdk.name
            )
        )
    }
}
