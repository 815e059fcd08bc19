/*
 * Turns an SSO SDK JSON response into a flow result. It logs the response, then on the given scope
 * sends it to the verification API, hands the result to the controller, passes any returned uid to
 * onUid, and finally resumes the continuation that the auth flow is suspended on.
 */
package app.auth

import app.auth.common.SdkLogger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import org.json.JSONObject

class SsoResponseHandler(
    private val scope: CoroutineScope,
    private val service: AuthFlowController,
    private val onUid: (String) -> Unit,
    private val continuation: CancellableContinuation<Unit>
) : (JSONObject) -> Unit {
    override fun invoke(ssoSdkResponse: JSONObject) {
        SdkLogger.log(ssoSdkResponse.toString())
        scope.launch {
            val (authResult, uid) = service.verificationApiLazy.value.fetchAuthResult(
                map = mapOf("ssoSdkResponse" to ssoSdkResponse.toString()),
                transactionRepository = service.sessionState,
                onError = ErrorResponseHandler(service)
            )
            service.handleFlowResult(authResult)
            if (uid != null) {
                onUid(uid)
            }
            // The isActive guard skips a continuation that was cancelled or already resumed, since
            // resuming one twice throws.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }
}
