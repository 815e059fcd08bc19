package com.prirador.v2.android.sdk.network.model

/** The merchant's settings in its config: silent auth and WebAuthn (passkey) switches. */
data class Config(
    val isSilentAuthEnabled: Boolean?,
    val isWebauthnEnabled: Boolean? = null,
)
