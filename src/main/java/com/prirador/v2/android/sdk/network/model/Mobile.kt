/*
 * Holds a mobile entry's display data and converts it to a OneTapIdentity, passing name, value,
 * uiId and logo positionally in that order.
 */
package com.prirador.v2.android.sdk.network.model

import onetap.OneTapIdentity

data class Mobile(
    val logo: String?,
    val uiId: String,
    val value: String,
    val name: String?
) {
    fun toOneTapIdentity(): OneTapIdentity {
        return OneTapIdentity(name, value, uiId, logo)
    }
}
