package com.dorvador.sdk.mediation

import com.dorvador.sdk.mediation.analytics.AnalyticsHelper
import com.dorvador.sdk.mediation.analytics.Event

/**
 * A request-level event (opportunity, request, exception): no ad type or network yet. eventId is
 * the request's id, adUnitId the placement asked for.
 */
internal fun AnalyticsHelper.createEvent(
    eventId: String,
    type: EventType,
    params: Map<String, String>,
    userId: String,
    adUnitId: String,
    appId: String,
    reqId: String,
): Event = createEvent(
    reqId = reqId.ifEmpty { eventId },
    eventType = type,
    ext = if (userId.isEmpty()) params else params + ("user_id" to userId),
    adType = "",
    placementId = adUnitId,
    adUnitId = adUnitId,
    sdkName = "",
)
