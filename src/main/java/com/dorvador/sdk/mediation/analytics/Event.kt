package com.dorvador.sdk.mediation.analytics

import com.dorvador.sdk.mediation.EventType
import com.google.gson.annotations.SerializedName

/**
 * One analytics event as sent to the log server.
 */
data class Event(
    @SerializedName("id") val id: String,
    @SerializedName("ad_id") val adId: String?,
    @SerializedName("app_id") val appId: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("request_id") val requestId: String,
    @SerializedName("event_type") val eventType: EventType,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("extra") val extra: Map<String, String>?,
    @SerializedName("ad_size") val adSize: String,
    @SerializedName("placement_id") val placementId: String,
    @SerializedName("reference_ad_unit_id") val referenceAdUnitId: String,
    @SerializedName("sdk") val sdk: String,
    @SerializedName("user_agent") val userAgent: String?,
    @SerializedName("network_type") val networkType: String?,
    @SerializedName("public_ip") val publicIP: String?,
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("device_details") val deviceDetails: Map<String, String>?,
)
