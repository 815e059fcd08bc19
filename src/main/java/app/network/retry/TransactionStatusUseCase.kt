/*
 * Polls the transaction status endpoint on a timer and publishes what it learns as
 * PriradorResponse values in state, with the signed-in uid in uid. pollStatus resets state, then
 * loops calling fetchTransactionStatus until the timeout is used up or isPolling turns false. A
 * SUCCESS, or a delivered OTP, clears isPolling through the onStatusUpdate callback. PENDING
 * results update the shared communication mode in LongclawSdk and may emit fallback or delivery
 * events. FAILED emits an INITIATE error, and API failures go to the caller's callback without
 * stopping the loop.
 */
package app.network.retry

import app.auth.LongclawSdk
import app.auth.calls.AuthApiClient
import com.prirador.v2.android.sdk.network.model.TimerSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.auth.common.ApiResult
import app.auth.common.ErrorResponses
import onetap.PriradorResponse
import onetap.ResponseType
import org.json.JSONObject

internal class TransactionStatusUseCase(private val repository: AuthApiClient) {
    /**
     * Starts null and is reset to null at the start of each poll; it then carries
     * FALLBACK_TRIGGERED, DELIVERY_STATUS or INITIATE error values.
     */
    val mutableState = MutableStateFlow<PriradorResponse?>(null)
    val state = mutableState.asStateFlow()
    /**
     * Public and mutable, so a caller can set it false to stop a running poll before its next
     * request.
     */
    var isPolling = true

    /**
     * Starts empty and is written only on SUCCESS.
     */
    private val mutableUid = MutableStateFlow("")
    val uid = mutableUid.asStateFlow()

    suspend fun pollStatus(
        timerSettings: TimerSettings?,
        requestTokenCallback: (JSONObject?) -> Unit
    ) {
        // With the defaults (timeout 60000, interval 3000), the loop runs while elapsed <= 60000,
        // giving up to 21 requests at elapsed 0, 3000, ..., 60000. Elapsed counts only the delays,
        // not request time, so real time runs past the timeout.
        var currentTime = 0L
        isPolling = true
        mutableState.value = null

        while (
            currentTime <= (timerSettings?.timeout ?: 60000L)
            && isPolling
        ) {
            // Waits before the first request, so nothing is fetched immediately.
            delay(timerSettings?.interval ?: 3000L)
            fetchTransactionStatus(
                onStatusUpdate = {
                    isPolling = false
                },
                onError = requestTokenCallback
            )
            currentTime += timerSettings?.interval ?: 3000L
        }
    }

    private suspend fun fetchTransactionStatus(
        onStatusUpdate: () -> Unit,
        onError: (JSONObject?) -> Unit
    ) {
        // Skips the request if isPolling turned false during the delay.
        if (!isPolling) return
        when (val response = repository.getTransactionStatus(
            transactionId = LongclawSdk.state,
        )) {
            is ApiResult.AuthSuccess -> {
                // A null body or any status other than PENDING, SUCCESS or FAILED does nothing,
                // and polling continues.
                when (response.value?.authDetail?.status) {
                    "PENDING" -> {
                        // While the mode is still NA, the first PENDING only records the server's
                        // mode and returns, so that round emits no fallback or delivery event.
                        if (LongclawSdk.communicationMode == "NA") {
                            LongclawSdk.setCommunicationMode(
                                response.value.authDetail.communicationMode ?: "NA"
                            )
                            return
                        }

                        // A later change of mode counts as fallback: the new mode is stored, and a
                        // FALLBACK_TRIGGERED event carries the token, the new delivery channel and
                        // the otpCode stored by PostIntentUseCase.
                        if (LongclawSdk.communicationMode != response.value.authDetail.communicationMode) {
                            LongclawSdk.setCommunicationMode(response.value.authDetail.communicationMode ?: "")
                            mutableState.value = PriradorResponse(
                                responseType = ResponseType.FALLBACK_TRIGGERED,
                                statusCode = 200,
                                response = JSONObject().apply {
                                    put("requestId", response.value.authDetail.token)
                                    put("deliveryChannel", response.value.authDetail.communicationMode)
                                    put("channel", LongclawSdk.otpCode)
                                    put("authType", LongclawSdk.otpCode)
                                }
                            )
                        }

                        // A delivered OTP ends polling, but this round still goes on to emit the
                        // delivery status below.
                        if (response.value.authDetail.channel == "OTP" && response.value.authDetail.communicationDelivered) {
                            onStatusUpdate()
                        }

                        val deliveryStatus = response.value.authDetail

                        // Emitted on each PENDING round where delivery is set and both fields are
                        // present; it can overwrite a fallback event set earlier in the same
                        // round.
                        if (deliveryStatus.communicationDelivered && deliveryStatus.communicationMode != null && deliveryStatus.channel != null) {
                            mutableState.value = PriradorResponse(
                                responseType = ResponseType.DELIVERY_STATUS,
                                statusCode = 200,
                                response = JSONObject().apply {
                                    put("deliveryChannel", deliveryStatus.communicationMode)
                                    put("communicationDelivered", true)
                                    put("authType", deliveryStatus.channel)
                                }
                            )
                        }

                    }
                    "SUCCESS" -> {
                        // Stops polling and publishes the uid.
                        onStatusUpdate()
                        val apiResponse = response.value
                        mutableUid.value = apiResponse.authDetail.user.uid
                        // The response is built but not emitted to state.
                        PriradorResponse(
                            responseType = ResponseType.ONETAP,
                            statusCode = 200,
                            response = apiResponse.oneTap?.toJson(),
                        )
                    }
                    "FAILED" -> {
                        val apiResponse = response.value
                        if (response.value.authDetail.communicationMode != "TRUE_CALLER") {
                            mutableState.value = null
                        }
                        // The message falls back to Something Went Wrong when errorDetails is
                        // null; FAILED does not call onStatusUpdate, so the loop keeps polling
                        // until the timeout or an outside stop.
                        mutableState.value = PriradorResponse(
                            responseType = ResponseType.INITIATE,
                            statusCode = 400,
                            response = ErrorResponses.errorResponse(
                                errorCode = "400",
                                errorMessage = apiResponse.authDetail.errorDetails ?: "Something Went Wrong"
                            )
                        )
                    }
                }
            }
            is ApiResult.AuthFailure -> {
                // Tags the error in place with which_api, the same key PostIntentUseCase sets to
                // intent; a failure neither stops polling nor changes state.
                val error = response.error?.also {
                    it.put("which_api", "transaction_status")
                }
                onError(error)
            }
        }
    }
}
