package com.prirador.v2.android.sdk.network.model

/** Answer of the login service's state call: the state token later calls carry. */
data class StateApiResponse(val state: String?)
