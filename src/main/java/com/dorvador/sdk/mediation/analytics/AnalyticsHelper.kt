package com.dorvador.sdk.mediation.analytics

import android.content.Context
import com.dorvador.sdk.mediation.EventType
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.getAdRequestAsMap

/**
 * Api helper used to process and generate [Event] for server logging.
 */
class AnalyticsHelper(
    private val context: Context,
    private val adIdentifierHelper: AdIdentifierHelper
) {

    /**
     * An ad's own event (impression, click, cache miss) of a request, with the caller's params.
     */
    fun createEvent(
        initialEvent: String,
        type: EventType,
        customParams: Map<String, String>,
        adType: String,
        placementId: String,
        adUnitId: String,
        sdkName: String,
    ): Event = createEvent(initialEvent, type, customParams, adType, placementId, adUnitId, sdkName, null)

    /**
     * Create an [Event] for server logging.
     * While creating will attach some logging attributes to events.
     * For [EventType.AD_REQUEST_ADAPTER] events of the GAM or DORVADOR sdk, the [Event] extra is the ad request
     * of [configuration] (null when there is no configuration) instead of [ext].
     * Device details are only attached to [EventType.AD_IMPRESSION] events.
     */
    fun createEvent(
        reqId: String,
        eventType: EventType,
        ext: Map<String, String>,
        adType: String,
        placementId: String,
        adUnitId: String,
        sdkName: String,
        configuration: MediationAdConfiguration? = null,
    ): Event {
        // Only "GAM" and "DORVADOR" count as Google ad sources; any other sdkName always keeps ext
        // as the extra.
        val isGoogleAdSource = sdkName == "GAM" || sdkName == "DORVADOR"
        // For these adapter requests, ext is ignored even when it is not empty.
        val isAdapterRequest = isGoogleAdSource && eventType == EventType.AD_REQUEST_ADAPTER
        return Event(
            id = ULID.generate(),
            adId = adIdentifierHelper.advertisingId,
            appId = context.packageName,
            appVersion = "1.2.00",
            requestId = reqId,
            eventType = eventType,
            timestamp = System.currentTimeMillis(),
            extra = if (isAdapterRequest) configuration?.getAdRequestAsMap(configuration.adTargeting) else ext,
            adSize = adType,
            placementId = placementId,
            referenceAdUnitId = adUnitId,
            sdk = sdkName,
            userAgent = adIdentifierHelper.userAgentString,
            networkType = adIdentifierHelper.getCurrentNetworkType(context = context),
            publicIP = adIdentifierHelper.publicIP,
            sessionId = adIdentifierHelper.sessionId,
            deviceDetails = if (eventType == EventType.AD_IMPRESSION) {
                adIdentifierHelper.deviceDetails
            } else {
                // Other event types send an empty map rather than null, so device details go out
                // only with impressions.
                emptyMap()
            }
        )
    }
}
