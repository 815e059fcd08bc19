/*
 * Creates a TransactionStatusRequester per call, giving it the session's API repository and
 * session state.
 */
package app.auth

import app.network.retry.TransactionStatusRequester

internal class TransactionStatusRequesterFactory(
    public val session: AuthFlowController,
) : () -> TransactionStatusRequester {

    override fun invoke(): TransactionStatusRequester =
        TransactionStatusRequester(session.apiRepository, session.sessionState)
}
