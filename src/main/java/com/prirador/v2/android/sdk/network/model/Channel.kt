package com.prirador.v2.android.sdk.network.model

/** One login channel of a channel config: its name (e.g. WHATSAPP), type (INPUT, BUTTON) and logo. */
data class Channel(
    val name: String?,
    val type: String?,
    val logo: String?,
)
