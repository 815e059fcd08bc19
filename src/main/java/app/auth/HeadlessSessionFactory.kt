/*
 * Supplies a new TransactionPoller bound to the session's API repository on each invocation.
 */
package app.auth

import app.network.retry.TransactionPoller

internal class HeadlessSessionFactory(private val session: AuthFlowController) : () -> TransactionPoller {
    override fun invoke(): TransactionPoller = TransactionPoller(session.apiRepository)
}
