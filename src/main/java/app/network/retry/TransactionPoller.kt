/*
 * Polls the server for the status of a silent-authentication transaction and turns each reply into
 * an SNAUseCaseResponse. runPolling runs pollTransactionStatus under a coroutine time limit. When
 * that yields null, either because the limit struck or the loop's own budget ran out,
 * fetchLapseStatus makes one last request carrying timeoutError. Both status paths map FAILED to a
 * failure response plus an initiate response for a fallback channel, and SUCCESS to a one-tap or
 * failure response. The FAILED path writes the channel and communication mode into the shared
 * LongclawSdk state.
 */
package app.network.retry

import app.auth.LongclawSdk
import app.auth.calls.AuthApiClient
import app.auth.common.Analytics2
import app.auth.common.ApiResult
import com.prirador.v2.android.sdk.network.model.TimerSettings
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import onetap.PriradorResponse
import onetap.ResponseType
import onetap.TokenAsIdUIdAndTimerSettings
import org.json.JSONObject

internal class TransactionPoller(internal val apiRepository: AuthApiClient) {

    /**
     * Passed to initiateResponse in both FAILED branches; nothing in this class assigns it, so it
     * stays -1 unless set from outside.
     */
    var statusCode: Int = -1

    companion object {
        /**
         * Lapse meta that runPolling sends after polling gives up; fetchLapseStatus sends it as a
         * string in the query map.
         */
        val timeoutError = JSONObject().apply {
            put("cause", "sdk_polling_timeout")
            put("brief", "Transaction could not be polled anymore.")
        }
    }

    /**
     * Makes a single status request and always returns a value: FAILED and SUCCESS are mapped, any
     * other status (including null) becomes a 9106 timeout response, and an API failure gives an
     * all-null result.
     */
    suspend fun fetchLapseStatus(
        lapseMeta: JSONObject
    ): SNAUseCaseResponse {
        val map = mutableMapOf<String, Any>("lapseMeta" to lapseMeta.toString())
        when (val response = apiRepository.getSnaTransactionStatus(map, LongclawSdk.state)) {
            is ApiResult.AuthSuccess -> {
                val response = response.data
                val status = response?.authDetail?.status
                if (status == "FAILED") {
                    // otpCode must be set before initiateResponse below, which reads it twice; a
                    // missing channel leaves it empty.
                    LongclawSdk.otpCode = response?.quantumLeap?.channel ?: ""
                    LongclawSdk.setCommunicationMode(response?.quantumLeap?.communicationMode ?: "")
                    val oneTap = PriradorResponse.factory.verifyResponse(
                        400,
                        JSONObject().apply {
                            put("errorCode", "400")
                            put("errorMessage", "Silent Authentication failed.")
                        },
                        "SILENT_AUTH"
                    )
                    val initiate = PriradorResponse.factory.initiateResponse(statusCode,
                        response?.quantumLeap?.channelAuthToken ?: "",
                        LongclawSdk.otpCode,
                        LongclawSdk.otpCode,
                        response?.quantumLeap?.communicationMode)

                    val responses =
                        arrayOf<PriradorResponse>(
                            oneTap, initiate
                        )

                    // The timer settings are kept only when quantumLeap has pollingRequired set;
                    // otherwise the last field is null.
                    return SNAUseCaseResponse(
                        tokenAsIdUIdAndTimerSettings = TokenAsIdUIdAndTimerSettings(
                            response?.quantumLeap?.channelAuthToken ?: "",
                            response?.quantumLeap?.asId ?: "",
                            response?.quantumLeap?.uid ?: "",
                            response?.quantumLeap?.takeIf { it.pollingRequired }?.timerSettings
                        ),
                        priradorResponse = responses
                    )
                }

                // A SUCCESS without a oneTap payload still yields the 400 silent-auth failure, so
                // the array always has exactly one element.
                if (status == "SUCCESS") {
                    val responses =
                        arrayOf<PriradorResponse>(
                            if (response?.oneTap != null) {
                                PriradorResponse(
                                    ResponseType.ONETAP,
                                    response?.oneTap?.toJson(),
                                    200
                                )
                            } else {
                                PriradorResponse.factory.verifyResponse(
                                    400,
                                    JSONObject().apply {
                                        put("errorCode", "400")
                                        put("errorMessage", "Silent Authentication failed.")
                                    },
                                    "SILENT_AUTH"
                                )
                            })
                    // The timer field is null on success, unlike the FAILED branch.
                    return SNAUseCaseResponse(
                        tokenAsIdUIdAndTimerSettings = TokenAsIdUIdAndTimerSettings(
                            response?.quantumLeap?.channelAuthToken ?: "",
                            response?.quantumLeap?.asId ?: "",
                            response?.quantumLeap?.uid ?: "",
                            null
                        ),
                        priradorResponse = responses
                    )
                }

                // Neither succeeded nor failed: the transaction has timed out
                return SNAUseCaseResponse(
                    tokenAsIdUIdAndTimerSettings = null,
                    priradorResponse = arrayOf<PriradorResponse>(
                        PriradorResponse(
                            ResponseType.INITIATE,
                            JSONObject().apply {
                                put("errorCode", "9106")
                                put("errorMessage", "Transaction timeout")
                            },
                            9106
                        )
                    )
                )
            }

            is ApiResult.AuthFailure -> {
                // Both fields are null here, so callers must handle a response with no
                // PriradorResponse at all.
                return SNAUseCaseResponse(
                    tokenAsIdUIdAndTimerSettings = null,
                    priradorResponse = null
                )
            }
        }
    }

    /**
     * Requests status with an empty map until a FAILED or SUCCESS reply arrives and returns its
     * mapping. If the timer passes the timeout first, it returns null. Other statuses and API
     * failures wait one interval and retry.
     */
    suspend fun pollTransactionStatus(
        settings: TimerSettings
    ): SNAUseCaseResponse? {
        val map = emptyMap<String, Any>()


        // timer counts only the delays, not the time the requests take, so real elapsed time
        // exceeds timeOut.
        var timer = 0L
        val timeOut = settings.timeout ?: 7000L
        val interval = settings.interval ?: 200L

        // With the defaults 7000 and 200, timer takes the values 0, 200, up to 7000, so up to 36
        // requests are made. An interval of 0 never advances timer, leaving only the runPolling
        // timeout to stop the loop.
        while (timer <= timeOut) {
            when (val response =
                apiRepository.getSnaTransactionStatus(map, LongclawSdk.state)) {
                is ApiResult.AuthSuccess -> {
                    val response = response.data
                    val status = response?.authDetail?.status

                    // Same FAILED mapping as in fetchLapseStatus, including writing
                    // LongclawSdk.otpCode before initiateResponse reads it.
                    if (status == "FAILED") {
                        LongclawSdk.otpCode = response?.quantumLeap?.channel ?: ""
                        LongclawSdk.setCommunicationMode(
                            response?.quantumLeap?.communicationMode ?: ""
                        )
                        val oneTap = PriradorResponse.factory.verifyResponse(
                            400,
                            JSONObject().apply {
                                put("errorCode", "400")
                                put("errorMessage", "Silent Authentication failed.")
                            },
                            "SILENT_AUTH"
                        )
                        val initiate = PriradorResponse.factory.initiateResponse(
                            statusCode,
                            response?.quantumLeap?.channelAuthToken ?: "",
                            LongclawSdk.otpCode,
                            LongclawSdk.otpCode,
                            response?.quantumLeap?.communicationMode
                        )

                        val responses =
                            arrayOf<PriradorResponse>(
                                oneTap,
                                initiate
                            )

                        return SNAUseCaseResponse(
                            tokenAsIdUIdAndTimerSettings = TokenAsIdUIdAndTimerSettings(
                                response?.quantumLeap?.channelAuthToken ?: "",
                                response?.quantumLeap?.asId ?: "",
                                response?.quantumLeap?.uid ?: "",
                                response?.quantumLeap?.takeIf { it.pollingRequired }?.timerSettings
                            ),
                            priradorResponse = responses
                        )
                    }
                    if (status == "SUCCESS") {
                        val responses =
                            arrayOf<PriradorResponse>(
                                if (response?.oneTap != null) {
                                    PriradorResponse(
                                        ResponseType.ONETAP,
                                        response?.oneTap?.toJson(),
                                        200
                                    )
                                } else {
                                    PriradorResponse.factory.verifyResponse(
                                        400,
                                        JSONObject().apply {
                                            put("errorCode", "400")
                                            put("errorMessage", "Silent Authentication failed.")
                                        },
                                        "SILENT_AUTH"
                                    )
                                }
                            )
                        return SNAUseCaseResponse(
                            tokenAsIdUIdAndTimerSettings = TokenAsIdUIdAndTimerSettings(
                                response?.quantumLeap?.channelAuthToken ?: "",
                                response?.quantumLeap?.asId ?: "",
                                response?.quantumLeap?.uid ?: "",
                                null
                            ),
                            priradorResponse = responses
                        )
                    }
                }

                is ApiResult.AuthFailure -> {
                    // Tags the server error in place with the endpoint name; if there is no error
                    // body, an empty object is reported. Polling then continues.
                    val error = response.error?.also {
                        it.put(
                            "which_api",
                            "sna_transaction_status"
                        )
                    } ?: JSONObject()
                    Analytics2.report(
                        "native_api_response_error",
                        error
                    )
                }
            }

            // Reached after a non-terminal status or an API failure. Being a suspending call,
            // delay is also a point where cancellation from runPolling's timeout takes effect.
            delay(interval) // Wait before polling again
            timer += interval
        }
        return null
    }

    /**
     * Polls the transaction status for at most [timeout] milliseconds; when polling yields no
     * result, the status is fetched once more with [timeoutError] as lapse meta.
     */
    suspend fun runPolling(
        token: String,
        settings: TimerSettings,
        timeout: Int
    ): SNAUseCaseResponse? {
        return coroutineScope {
            // Returns null if timeout milliseconds pass first. That null, like a null from the
            // loop ending on its own, falls through to fetchLapseStatus. It runs outside the
            // limit, so its request is not cut short.
            withTimeoutOrNull(timeout.toLong()) {
                pollTransactionStatus(settings)
            } ?: fetchLapseStatus(timeoutError)
        }
    }
}
