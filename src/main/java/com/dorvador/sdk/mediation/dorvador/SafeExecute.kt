package com.dorvador.sdk.mediation.dorvador

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a network call; any exception other than cancellation gives null, which callers treat as "no response".
 */
suspend fun <T> suspendSafeExecute(block: suspend () -> T): T? =
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
