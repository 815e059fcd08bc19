/*
 * When invoked, logs an AD_CLICKED event carrying the native ad's headline and body, the placement
 * id, the entry's unit id and the SDK name.
 */
package com.dorvador.sdk.mediation

internal class LogNativeClick(
    private val ad: Ad,
    private val manager: DorvaDorMediationManager,
    private val entry: CacheEntry,
    private val placement: Placement,
    private val eventName: String
) : () -> Unit {
    override fun invoke() {
        // Headline and body must be non-null or !! throws. Each is cut to 100 characters, so a
        // 250-character body logs only its first 100.
        manager.analytics.logEvent(
            manager.analyticsHelper.createEvent(
                initialEvent = eventName,
                type = EventType.AD_CLICKED,
                customParams = mutableMapOf(
                    "headline" to (ad as MediationNativeAd).headLine!!.take(100),
                    "body" to (ad as MediationNativeAd).body!!.take(100)
                ),
                adType = (ad as MediationNativeAd).adType.name,
                placementId = placement.id,
                adUnitId = entry.adUnitId,
                sdkName = ad.sdk.name
            )
        )
    }
}
