/*
 * Verifies an SSO code with the server and turns the outcome into a PriradorResponse paired with
 * the user's uid. A failure is tagged, passed to onError and mapped to a verify error response
 * with no uid. A success first stops the given transaction polling state and then returns a
 * one-tap response.
 */
package app.network.retry

import app.auth.LongclawSdk
import app.auth.calls.AuthApiClient
import app.auth.common.ApiResult
import onetap.PriradorResponse
import onetap.ResponseType
import org.json.JSONObject

internal class AuthResultFetcher(private val apiRepository: AuthApiClient) {

    suspend fun fetchAuthResult(map: Map<String, Any?>,
                                transactionRepository: TransactionStatusUseCase,
                                onError: (JSONObject?) -> Unit): Pair<PriradorResponse, String?> {

        return when (val response =
            apiRepository.verifySSOCode(ssoCode = LongclawSdk.state, queryParams = map)) {
            is ApiResult.AuthFailure -> {
                // Tags the server error in place, so the object given to onError carries
                // which_api.
                val error = response.error?.also { it.put("which_api", "verify_code") }
                onError.invoke(
                    error
                )
                // A missing error or status code falls back to 500, and a missing response body to
                // an empty object.
                return Pair(
                    PriradorResponse.factory.verifyResponse(
                        response.error?.optInt("statusCode", 500) ?: 500,
                        response.error?.optJSONObject("response") ?: JSONObject(),
                        LongclawSdk.otpCode
                    ), null
                )
            }

            is ApiResult.AuthSuccess -> {
                // reset transaction repository
                transactionRepository.isPolling = false
                transactionRepository.mutableState.value = null
                return Pair(
                    PriradorResponse(
                        ResponseType.ONETAP,
                        response.data?.oneTap?.toJson(), 200
                    ),
                    response.data?.authDetail?.user?.uid
                )

            }
        }
    }
}
