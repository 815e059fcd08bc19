/*
 * Passes the response's passkey request, an empty string and the result callback to the
 * controller, and does nothing when there is no passkey request.
 */
package app.auth

import onetap.AuthInput
import app.network.retry.PostIntentUseCaseResponse

internal class HeadlessSessionJob(
    private val sdk: AuthFlowController,
    private val request: PostIntentUseCaseResponse,
    private val info: AuthInput,
    private val callback: (String) -> Unit
)
{
    suspend operator fun invoke()
    {
        sdk.processIntentResponse(request.passkeyRequest ?: return,"",callback)
    }
}
