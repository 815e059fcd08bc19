/*
 * Passes each flow response to the session's result handling.
 */
package app.auth

import onetap.PriradorResponse

internal class SessionResultHandler(private val session: AuthFlowController) : (PriradorResponse) -> Unit {
    override fun invoke(response: PriradorResponse) {
        session.handleFlowResult(response)
        return
    }
}
