/*
 * Resumes the coroutine awaiting a remote-config fetch with the fetch's success flag once the
 * callback fires.
 */
package com.dorvador.sdk.mediation

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class FetchConfigListener(
    private val continuation: CancellableContinuation<Boolean>,
) : RemoteConfigListener {
    override fun onConfigFetched(success: Boolean) {
        continuation.resume(success)
    }
}
