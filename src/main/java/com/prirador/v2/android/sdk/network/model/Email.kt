package com.prirador.v2.android.sdk.network.model

/** An email address known for the user, with the logo of the channel it came from. */
data class Email(
    val logo: String?,
    val uiId: String,
    val value: String,
    val name: String?,
)
