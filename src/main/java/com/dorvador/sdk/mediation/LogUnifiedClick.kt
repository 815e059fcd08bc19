/*
 * When invoked, logs an AD_CLICKED event for a MediationUnifiedAd with no custom params. Only its
 * ad type, the placement id, the entry's unit id and the SDK name are sent.
 */
package com.dorvador.sdk.mediation

internal class LogUnifiedClick(
    private val ad: Ad,
    private val manager: DorvaDorMediationManager,
    private val entry: CacheEntry,
    private val placement: Placement,
    private val eventName: String
) : () -> Unit {
    override fun invoke() {
        // Any other Ad type makes the cast throw ClassCastException.
        manager.analytics.logEvent(
            manager.analyticsHelper.createEvent(
                initialEvent = eventName,
                type = EventType.AD_CLICKED,
                customParams = mutableMapOf(),
                adType = (ad as MediationUnifiedAd).adType.name,
                placementId = placement.id,
                adUnitId = entry.adUnitId,
                sdkName = ad.sdk.name
            )
        )
    }
}
