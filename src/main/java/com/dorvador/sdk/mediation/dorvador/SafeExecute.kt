package com.dorvador.sdk.mediation.dorvador

/**
 * Runs a network call; any exception gives null, which callers treat as "no response".
 */
suspend fun <T> suspendSafeExecute(block: suspend () -> T): T? =
    try {
        block()
    } catch (e: Exception) {
        null
    }
