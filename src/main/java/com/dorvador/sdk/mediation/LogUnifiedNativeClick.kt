/*
 * When invoked, logs an AD_CLICKED event from the native ad held by a MediationUnifiedAd. The
 * event is always tagged NATIVE, not the ad's own adType.
 */
package com.dorvador.sdk.mediation

internal class LogUnifiedNativeClick(
    private val ad: Ad,
    private val manager: DorvaDorMediationManager,
    private val entry: CacheEntry,
    private val placement: Placement,
    private val eventName: String
) : () -> Unit {
    override fun invoke() {
        // If nativeAd, its headline or its body is null, !! throws NullPointerException. Otherwise
        // each text is cut to its first 100 characters.
        manager.analytics.logEvent(
            manager.analyticsHelper.createEvent(
                initialEvent = eventName,
                type = EventType.AD_CLICKED,
                customParams = mutableMapOf(
                    "headline" to (ad as MediationUnifiedAd).nativeAd?.headLine!!
                        .take(100),
                    "body" to (ad as MediationUnifiedAd).nativeAd?.body!!
                        .take(100)
                ),
                adType = AdType.NATIVE.name,
                placementId = placement.id,
                adUnitId = entry.adUnitId,
                sdkName = (ad as MediationUnifiedAd).sdk.name
            )
        )
    }
}
