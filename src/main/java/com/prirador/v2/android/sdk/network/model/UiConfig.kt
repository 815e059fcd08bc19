package com.prirador.v2.android.sdk.network.model

/** The merchant's UI settings, with its links and general (brand) settings. */
data class UiConfig(
    val links: Links?,
    val general: General? = null,
)

/** The merchant's brand as the account picker names it. */
data class General(val brandName: String?)
