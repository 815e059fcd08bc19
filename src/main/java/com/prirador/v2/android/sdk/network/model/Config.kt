package com.prirador.v2.android.sdk.network.model

/** The merchant's settings in its config; only silent auth is read. */
data class Config(
    val isSilentAuthEnabled: Boolean?,
)
