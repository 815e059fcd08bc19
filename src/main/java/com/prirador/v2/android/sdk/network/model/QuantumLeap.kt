package com.prirador.v2.android.sdk.network.model

/** What an intent request answers: the channel chosen, its token and how to follow it up. */
data class QuantumLeap(
    val asId: String?,
    val channel: String,
    val channelAuthToken: String,
    val communicationMode: String?,
    val intent: String?,
    val pollingRequired: Boolean,
    val timerSettings: TimerSettings?,
    val uid: String?,
)
