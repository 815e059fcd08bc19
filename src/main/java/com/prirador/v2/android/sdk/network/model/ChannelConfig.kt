package com.prirador.v2.android.sdk.network.model

/** The channels offered for one identifier type (MOBILE or EMAIL). */
data class ChannelConfig(
    val identifierType: String?,
    val channel: List<Channel>?,
)
