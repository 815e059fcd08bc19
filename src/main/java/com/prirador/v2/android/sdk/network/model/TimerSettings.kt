package com.prirador.v2.android.sdk.network.model

/** How often (ms) and how long (ms) a transaction is polled; null fields take the poller's defaults. */
data class TimerSettings(
    val interval: Long?,
    val timeout: Long?,
)
