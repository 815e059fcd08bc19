package com.dorvador.sdk.mediation

/**
 * Kinds of analytics events the mediation logs.
 */
enum class EventType {
    AD_OPPORTUNITY,
    AD_REQUEST,
    AD_REQUEST_ADAPTER,
    AD_RESPONSE,
    AD_CACHED,
    AD_IMPRESSION,
    AD_CLICKED,
    EXCEPTION,
}
