package app.auth

import kotlinx.coroutines.flow.FlowCollector
import onetap.AuthResponse

internal class ResponseFlowCollector(private val session: AuthFlowController) : FlowCollector<AuthResponse?> {
    override suspend fun emit(value: AuthResponse?) {
        // Null emissions are skipped, so only non-null responses reach handleFlowResult.
        if (value != null) session.handleFlowResult(value)
    }
}
