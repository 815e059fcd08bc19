/*
 * Starts session status polling with the timer settings from an intent response's token details,
 * and reports errors through ApiErrorCallbackA.
 */
package app.auth

import app.network.retry.PostIntentUseCaseResponse

internal class FetchSettingsJob(
    private val sdk: AuthFlowController,
    private val request: PostIntentUseCaseResponse
)
{
    suspend operator fun invoke()
    {
        val scope = AuthFlowController.sharedScope
        val sessionState = sdk.getSessionState()
        // Null when the response has no token details; the value goes to pollStatus unchanged.
        val timerSettings = request.tokenDetails?.timerSettings

        val onTokensReceived = ApiErrorCallbackA(sdk)
        sessionState.pollStatus(timerSettings, onTokensReceived)
    }
}
