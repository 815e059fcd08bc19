package app.auth

import app.network.retry.PostIntentUseCaseResponse

// Hands the response held by the outcome to the flow controller.
internal class LoginResultNotifier(
    public val session: AuthFlowController,
    private val outcomeHolder: PostIntentUseCaseResponse,
) {

    public fun invoke() {
        // The response is read from the holder when this runs and reported unchanged.
        session.handleFlowResult(outcomeHolder.authResponse ?: return)
    }
}
