package app.auth

import onetap.PriradorResponse
import org.json.JSONObject

// Logs the API error (or an empty object) and reports a failure.
internal class ApiErrorHandler2(
    public val session: AuthFlowController,
) : (JSONObject?) -> Unit {

    override fun invoke(errorData: JSONObject?) {
        val data = errorData ?: JSONObject()
        session.pushEvent("native_api_response_error", data)
        // Failure is reported only after the event is pushed, whatever the error holds.
        session.handleFlowResult(PriradorResponse.failure)
    }
}
