package com.prirador.v2.android.sdk.network.model

/** Body of the login intent request, in the order the auth flow fills it. */
data class PostIntentRequestBody(
    val channel: String,
    val email: String?,
    val hasWhatsapp: String?,
    val identifierType: String,
    val name: String?,
    val mobile: String?,
    val countryCode: String?,
    val silentAuth: Boolean,
    val isResend: Boolean,
    val type: String,
    val redirectUri: String?,
    val value: String?,
    val expiry: String?,
    val deliveryChannel: String?,
    val otpLength: String?,
    val queryParams: List<String>?,
    val isValueEmpty: Boolean,
    val requestId: String?,
    val metadata: String?,
    val asId: String?,
)
