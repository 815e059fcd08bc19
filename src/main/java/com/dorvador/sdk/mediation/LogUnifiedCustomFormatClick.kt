/*
 * When invoked, logs an AD_CLICKED event for the custom-format ad inside a MediationUnifiedAd. The
 * event is always tagged NATIVE_CUSTOM, whatever the ad's own adType is.
 */
package com.dorvador.sdk.mediation

internal class LogUnifiedCustomFormatClick(
    private val ad: Ad,
    private val manager: DorvaDorMediationManager,
    private val entry: CacheEntry,
    private val placement: Placement,
    private val eventName: String
) : () -> Unit {
    override fun invoke() {
        // Text comes from getText("Headline") and getText("Body"). If the custom-format ad or its
        // text is missing, toString() turns the null into the string "null". Either way, each
        // value is cut to 100 characters.
        manager.analytics.logEvent(
            manager.analyticsHelper.createEvent(
                initialEvent = eventName,
                type = EventType.AD_CLICKED,
                customParams = mutableMapOf(
                    "headline" to (ad as MediationUnifiedAd).nativeCustomFormatAd?.getText("Headline")
                        .toString().take(100),
                    "body" to (ad as MediationUnifiedAd).nativeCustomFormatAd?.getText("Body")
                        .toString().take(100)
                ),
                adType = AdType.NATIVE_CUSTOM.name,
                placementId = placement.id,
                adUnitId = entry.adUnitId,
                sdkName = (ad as MediationUnifiedAd).sdk.name
            )
        )
    }
}
