package com.prirador.v2.android.sdk.network.model

/** One login channel of a channel config: its name (e.g. WHATSAPP), type (INPUT, BUTTON) and logo. */
data class Channel(
    val name: String?,
    val type: String?,
    val logo: String?,
    /** Digits of the OTP this channel sends (OTP and OTP_LINK channels). */
    val otpLength: Int? = null,
)
