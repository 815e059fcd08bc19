package com.prirador.v2.android.sdk.network.model

/** Phone numbers and email addresses already known for the user. */
data class UserDetails(
    val mobile: List<Mobile>?,
    val email: List<Email>?,
)
