package com.prirador.v2.android.sdk.network.model

/** State of a login transaction as the status and verify calls report it. */
data class AuthDetail(
    val status: String?,
    val channel: String?,
    val communicationDelivered: Boolean,
    val communicationMode: String?,
    val token: String?,
    val errorDetails: String?,
    val user: AuthUser,
)

data class AuthUser(val uid: String)
