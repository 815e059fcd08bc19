package com.prirador.v2.android.sdk.network.model

/** The merchant's UI settings, with its links. */
data class UiConfig(
    val links: Links?,
)
