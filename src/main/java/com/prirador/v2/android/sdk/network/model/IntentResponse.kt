package com.prirador.v2.android.sdk.network.model

/** Answer of the intent request; oneTap is set when the user is signed in at once. */
data class IntentResponse(val quantumLeap: QuantumLeap, val oneTap: OneTap?)
