package app.auth

import onetap.AuthInput

/**
 * Wraps initHeadlessSuspend so config loading can run as a single suspending call.
 */
internal class LoadConfigCoroutine(
    private val request: AuthInput,
    private val callback: (AuthResult) -> Unit
) {
    suspend fun execute() {
        LongclawSdk.initHeadlessSuspend(request, callback)
    }
}
