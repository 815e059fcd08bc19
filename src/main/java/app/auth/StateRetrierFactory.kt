/*
 * Creates a new StateRetrier over the session's API repository per call.
 */
package app.auth

import app.network.retry.StateRetrier

internal class StateRetrierFactory(
    public val session: AuthFlowController,
) : () -> StateRetrier {

    override fun invoke(): StateRetrier = StateRetrier(session.apiRepository)
}
