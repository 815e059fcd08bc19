/*
 * Groups a merchant's optional config, login URI and identifier, each of which may be null.
 */
package com.prirador.v2.android.sdk.network.model

data class Merchant(
    val config: Config?,
    val loginURI: String?,
    val priradorId: String?
)
