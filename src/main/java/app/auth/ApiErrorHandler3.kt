package app.auth

import onetap.PriradorResponse
import org.json.JSONObject

// Logs the API error (or an empty object) and reports a failure.
internal class ApiErrorHandler3(
    public val session: AuthFlowController,
) : (JSONObject?) -> Unit {

    override fun invoke(errorData: JSONObject?) {
        val data = errorData ?: JSONObject()
        // The event is pushed before failure is reported, even for a null error.
        session.pushEvent("native_api_response_error", data)
        session.handleFlowResult(PriradorResponse.failure)
    }
}
