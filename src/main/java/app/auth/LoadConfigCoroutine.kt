package app.auth

import onetap.AuthInput
import org.json.JSONObject

/**
 * Wraps startHeadless so config loading can run as a single suspending call.
 */
internal class LoadConfigCoroutine(
    private val request: AuthInput,
    private val callback: (JSONObject?) -> Unit
) {
    suspend fun execute() {
        LongclawSdk.startHeadless(request, callback)
    }
}
