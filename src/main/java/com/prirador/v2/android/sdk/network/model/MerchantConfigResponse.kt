/*
 * Bundles auth type, channel list, MFA flag, merchant, UI config and user details; every field is
 * nullable, so callers must handle absent values.
 */
package com.prirador.v2.android.sdk.network.model

data class MerchantConfigResponse(
    val authType: String?,
    val channelConfig: List<ChannelConfig>?,
    val isMFAEnabled: Boolean?,
    val merchant: Merchant?,
    val uiConfig: UiConfig?,
    val userDetails: UserDetails?
)
