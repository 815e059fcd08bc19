/*
 * Receives a single-sign-on response, sends its JSON text with the session state to the
 * verification API, and passes the result to the controller. It then wakes the coroutine suspended
 * on continuation. The work runs in a new coroutine on scope, so invoke returns immediately.
 */
package app.auth

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class SsoResponseHandler2(
    private val scope: CoroutineScope,
    private val session: AuthFlowController,
    private val continuation: CancellableContinuation<Unit>
) : (JSONObject) -> Unit {
    override fun invoke(ssoSdkResponse: JSONObject) {
        scope.launch {
            val repositoryInput = mapOf("ssoSdkResponse" to ssoSdkResponse.toString())
            val authPair = session.verificationApiLazy.value.fetchAuthResult(repositoryInput,
                session.getSessionState()) { json1 ->
                session.pushEvent("native_api_response_error", json1 ?: JSONObject())
            }
            val responseObject = authPair.first
            session.handleFlowResult(responseObject)
            // Resuming an already resumed continuation throws, so a second invoke only skips the
            // resume.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }
}
