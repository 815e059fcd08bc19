/*
 * Each invocation returns a new TransactionStatusUseCase backed by the session's API repository.
 */
package app.auth

import app.network.retry.TransactionStatusUseCase

internal class TransactionStatusUseCaseFactory(
    public val session: AuthFlowController,
) : () -> TransactionStatusUseCase {

    override fun invoke(): TransactionStatusUseCase =
        TransactionStatusUseCase(session.apiRepository)
}
