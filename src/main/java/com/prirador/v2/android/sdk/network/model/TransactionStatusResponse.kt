package com.prirador.v2.android.sdk.network.model

/** Answer of the transaction status, SNA status and verify calls. */
data class TransactionStatusResponse(
    val authDetail: AuthDetail,
    val oneTap: OneTap?,
    val quantumLeap: QuantumLeap?,
)
