/*
 * Polls the push API for an intent's outcome and forwards each result to the controller. It stops
 * at the first ONETAP result. Otherwise it passes any returned tokens to the callback. It then
 * starts session status polling with those tokens' timer settings and reports errors through
 * ApiErrorCallbackB.
 */
package app.auth

import app.network.retry.PostIntentUseCaseResponse
import onetap.ResponseType
import onetap.TokenAsIdUIdAndTimerSettings

internal class ProcessAuthJob (
    private val sdk: AuthFlowController,
    private val request: PostIntentUseCaseResponse,
    private val callback: (TokenAsIdUIdAndTimerSettings) -> Unit
)
{
    suspend operator fun invoke()
    {
        val resolvedApi = sdk.pushApiLazy.value
        // A missing intent, token details or timer settings ends the job before any polling.
        val intent = request.intent ?: return
        val tokenDetails = request.tokenDetails ?: return
        val timerSettings = tokenDetails.timerSettings ?: return

        val pollResponse = resolvedApi.runPolling(intent, timerSettings, sdk.lastEventCode)
        pollResponse?.priradorResponse?.forEach { result ->
            val scope = AuthFlowController.sharedScope
            sdk.handleFlowResult(result)

            // Results after a ONETAP result are skipped, along with the callback and status
            // polling.
            if (result.responseType == ResponseType.ONETAP) {
                return
            }
        }
        val tokens = pollResponse?.tokenAsIdUIdAndTimerSettings
        tokens?.let(callback)
        val scope = AuthFlowController.sharedScope

        val sessionState = sdk.getSessionState()
        // Null when polling returned no tokens.
        val timerSettings2 = tokens?.timerSettings
        val onTokensReceived = ApiErrorCallbackB(sdk)

        sessionState.pollStatus(timerSettings2, onTokensReceived)
    }
}
