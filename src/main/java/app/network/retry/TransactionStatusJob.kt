/*
 * Sends one OTP verification through the requester's API client, using the SDK's shared state, and
 * turns the result into an onComplete call. On success it first stops the transaction-status use
 * case's polling and clears its state, then reports the one-tap payload with status 200. On
 * failure it tags the error JSON with the API name and hands it to onApiError before building a
 * verify response.
 */
package app.network.retry

import app.auth.LongclawSdk
import app.auth.common.ApiResult
import com.prirador.v2.android.sdk.network.model.TransactionStatusResponse
import onetap.PriradorResponse
import onetap.ResponseType
import org.json.JSONObject

internal class TransactionStatusJob(
    private val requester: TransactionStatusRequester,
    private val queryParams: Map<String, Any?>,
    private val onApiError: (JSONObject?) -> Unit,
    private val onComplete: (PriradorResponse) -> Unit
) {
    suspend fun execute() {
        val result = requester.apiRepository.verifyOtp(
            LongclawSdk.state,
            queryParams
        )
        when (result) {
            is ApiResult.AuthSuccess -> {
                val useCase = requester.getTransactionStatusUseCase
                useCase.isPolling = false
                useCase.mutableState.value = null
                val oneTapData = (result.data as TransactionStatusResponse?)?.oneTap?.toJson()
                onComplete(PriradorResponse(ResponseType.ONETAP, oneTapData, 200))
            }
            is ApiResult.AuthFailure -> {
                result.errorJson?.put("which_api", "verify_otp")
                onApiError(result.errorJson)
                // A null error JSON or a missing statusCode falls back to 500, and a missing
                // response object to an empty JSONObject.
                onComplete(
                    PriradorResponse.factory.verifyResponse(
                        result.errorJson?.optInt("statusCode", 500) ?: 500,
                        result.errorJson?.optJSONObject("response") ?: JSONObject(),
                        LongclawSdk.otpCode
                    )
                )
            }
        }
    }
}
