package com.prirador.v2.android.sdk.network.model

import onetap.OneTapIdentity

/** Phone numbers and email addresses already known for the user. */
data class UserDetails(
    val mobile: List<Mobile>?,
    val email: List<Email>?,
) {
    /** The known numbers, then the known addresses, as identities to offer. */
    fun toOneTapIdentities(): List<OneTapIdentity> =
        (mobile ?: emptyList()).map { it.toOneTapIdentity() } +
            (email ?: emptyList()).map { OneTapIdentity(it.name, it.value, it.uiId, it.logo) }
}
