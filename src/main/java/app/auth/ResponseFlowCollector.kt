/*
 * Passes each non-null response emitted by the state flow to the session's handleFlowResult; null
 * emissions are skipped.
 */
package app.auth

import kotlinx.coroutines.flow.FlowCollector
import onetap.PriradorResponse

internal class ResponseFlowCollector(private val session: AuthFlowController) : FlowCollector<PriradorResponse?> {
    override suspend fun emit(value: PriradorResponse?) {
        if (value != null) session.handleFlowResult(value)
    }
}
