/*
 * Turns the result of one intent request into a PostIntentUseCaseResponse that tells the caller
 * which flow to run next. requestIntent posts the body with LongclawSdk.state. It then branches on
 * pollingRequired, the presence of oneTap, the channel name and LongclawSdk.sdkReady, and fills
 * only the fields that flow needs; parseAuthParams and toPriradorResponse serve those branches.
 * Along the way it writes shared LongclawSdk state: otpCode is set from the channel on each
 * success that carries a body, and the communication mode is set either by toPriradorResponse or
 * directly for SILENT_AUTH. API failures go to tokenCallback and become an INITIATE response.
 */
package app.network.retry

import android.net.Uri
import app.auth.LongclawSdk
import app.auth.calls.AuthApiClient
import com.prirador.v2.android.sdk.network.model.IntentResponse
import com.prirador.v2.android.sdk.network.model.PostIntentRequestBody
import app.auth.common.ApiResult
import app.auth.common.SdkLogger
import onetap.ChannelType
import onetap.PriradorResponse
import onetap.ResponseType
import onetap.SdkAuthParams
import onetap.TokenAsIdUIdAndTimerSettings
import org.json.JSONObject

/**
 * Apart from intentCode it keeps no state of its own; the values it reads and writes between calls
 * live in LongclawSdk.
 */
internal class PostIntentUseCase(
    private val repository: AuthApiClient
) {

    /**
     * Returns exactly one response per call; tokenCallback is invoked only on AuthFailure, with
     * the error JSON after which_api has been added.
     */
    suspend fun requestIntent(body: PostIntentRequestBody, tokenCallback: (JSONObject?) -> Unit): PostIntentUseCaseResponse {
        return when (val response = repository.postIntent(token = LongclawSdk.state, intentBody = body)) {
            is ApiResult.AuthSuccess -> {
                // A success without a body still yields a result, an INITIATE response with status
                // 500 and no polling, so this path never returns a null priradorResponse.
                val intentResponse = response.value
                    ?: return PostIntentUseCaseResponse(
                        priradorResponse = PriradorResponse(
                            responseType = ResponseType.INITIATE,
                            statusCode = 500,
                            response = JSONObject().apply {
                                put("errorCode", 500)
                                put("errorMessage", "Could not get data from intent")
                            }
                        ),
                        isPollingRequired = false
                    )
                // uid falls back to an empty string only inside tokenDetails; the uid fields of
                // the returned responses keep the raw nullable value.
                val tokenDetails = TokenAsIdUIdAndTimerSettings(
                    token = intentResponse.quantumLeap.channelAuthToken,
                    asId = intentResponse.quantumLeap.asId,
                    uid = intentResponse.quantumLeap.uid ?: "",
                    timerSettings = intentResponse.quantumLeap.timerSettings
                )
                val pollingRequired = intentResponse.quantumLeap.pollingRequired
                // Stored before any branching because polling reads it later:
                // TransactionStatusUseCase copies otpCode into the channel and authType of its
                // fallback event.
                LongclawSdk.otpCode = intentResponse.quantumLeap.channel

                // Non-polling flows are resolved in a fixed order: a oneTap payload wins, then the
                // DEVICE channel, then SDK login, then a plain intent.
                if (!pollingRequired) {
                    if (intentResponse.oneTap != null) {
                        // Returns ONETAP with status 200 but no tokenDetails, so no timer settings
                        // reach the caller on this path.
                        return PostIntentUseCaseResponse(
                            priradorResponse = PriradorResponse(
                                responseType = ResponseType.ONETAP,
                                statusCode = 200,
                                response = intentResponse.oneTap.toJson()
                            ),
                            uid = intentResponse.quantumLeap.uid,
                            isPollingRequired = false
                        )
                    }
                    // For DEVICE this is null; for any other channel, building it also stores the
                    // communication mode as a side effect.
                    val priradorResponse = intentResponse.toPriradorResponse()
                    // The intent string is handed over as passkeyRequestStr rather than as intent.
                    if (intentResponse.quantumLeap.channel == "DEVICE") {
                        return PostIntentUseCaseResponse(
                            priradorResponse = priradorResponse,
                            tokenAsIdUIdAndTimerSettings = tokenDetails,
                            passkeyRequestStr = intentResponse.quantumLeap.intent,
                            isPollingRequired = false
                        )
                    }
                    // With sdkReady the intent is parsed as a URI for nonce and client id, and
                    // body.channel, not the server's channel, picks the ChannelType.
                    if (LongclawSdk.sdkReady) {
                        return PostIntentUseCaseResponse(
                            priradorResponse = priradorResponse,
                            tokenAsIdUIdAndTimerSettings = tokenDetails,
                            sdkAuthParams = parseAuthParams(intentResponse.quantumLeap.intent ?: "", body.channel),
                            uid = intentResponse.quantumLeap.uid,
                            isPollingRequired = false
                        )
                    }
                    // Calling toPriradorResponse again sets the communication mode a second time.
                    return PostIntentUseCaseResponse(
                        intent = intentResponse.quantumLeap.intent,
                        priradorResponse = intentResponse.toPriradorResponse(),
                        tokenAsIdUIdAndTimerSettings = tokenDetails,
                        isPollingRequired = false
                    )
                }

                // SILENT_AUTH skips toPriradorResponse, so the mode is set directly and no response
                // is built at this point.
                var priradorResponse: PriradorResponse? = null
                if (intentResponse.quantumLeap.channel != "SILENT_AUTH") {
                    priradorResponse = intentResponse.toPriradorResponse()
                } else {
                    LongclawSdk.setCommunicationMode("SILENT_AUTH")
                }
                // SDK login takes priority even for SILENT_AUTH, and in that case priradorResponse
                // stays null.
                if (LongclawSdk.sdkReady) {
                    // Same SDK result as the non-polling branch above, except that
                    // isPollingRequired is true.
                    return PostIntentUseCaseResponse(
                        priradorResponse = priradorResponse,
                        tokenAsIdUIdAndTimerSettings = tokenDetails,
                        sdkAuthParams = parseAuthParams(intentResponse.quantumLeap.intent ?: "", body.channel),
                        uid = intentResponse.quantumLeap.uid,
                        isPollingRequired = true
                    )
                }
                // A missing intent becomes an empty string for the three branches below, whereas
                // the non-polling branches pass null through.
                val intent = intentResponse.quantumLeap.intent ?: ""
                when (intentResponse.quantumLeap.channel) {
                    "SILENT_AUTH" -> {
                        val quantumLeap = intentResponse.quantumLeap
                        // SILENT_AUTH builds its INITIATE response here without setting the
                        // communication mode again, and uses the raw channel for both channel and
                        // authType; isSNA marks this flow for the caller.
                        PostIntentUseCaseResponse(
                            intent = intent,
                            priradorResponse = PriradorResponse.factory.initiateResponse(
                                otpLength = intentCode,
                                requestId = quantumLeap.channelAuthToken,
                                channel = quantumLeap.channel,
                                authType = quantumLeap.channel,
                                deliveryChannel = quantumLeap.communicationMode
                            ),
                            tokenAsIdUIdAndTimerSettings = tokenDetails,
                            isPollingRequired = true,
                            isSNA = true
                        )
                    }
                    "DEVICE" -> PostIntentUseCaseResponse(
                        priradorResponse = priradorResponse,
                        tokenAsIdUIdAndTimerSettings = tokenDetails,
                        passkeyRequestStr = intent,
                        isPollingRequired = false
                    )
                    else -> PostIntentUseCaseResponse(
                        intent = intent,
                        priradorResponse = priradorResponse,
                        tokenAsIdUIdAndTimerSettings = tokenDetails,
                        isPollingRequired = true
                    )
                }
            }

            is ApiResult.AuthFailure -> {
                // Logs before which_api is added, so the logged text lacks that key.
                SdkLogger.logError(Throwable(response.error.toString()))
                // Adds which_api to the same JSONObject the repository returned, so tokenCallback
                // receives the tagged object.
                val error = response.error?.also {
                    it.put("which_api", "intent")
                }
                // The fallback of 500 applies when error is null or has no statusCode.
                val errorCode = error?.optInt("statusCode", 500) ?: 500
                tokenCallback(error)
                // The body is the nested response object of the error, or null when it is absent;
                // for example {statusCode: 401, response: {...}} yields statusCode 401 with that
                // nested object.
                PostIntentUseCaseResponse(
                    priradorResponse = PriradorResponse(
                        responseType = ResponseType.INITIATE,
                        statusCode = errorCode,
                        response = error?.optJSONObject("response"),
                    ),
                    isPollingRequired = false
                )
            }
        }
    }

    /**
     * Reads nonce and client id from the deep link's query, trying client_id before clientId;
     * missing values become failed_to_fetch. The channel name is matched ignoring case, and an
     * unmatched name falls back to WHATSAPP. Permissions are always email and public_profile.
     */
    private fun parseAuthParams(deepLink: String, channelType: String): SdkAuthParams {
        val uri = Uri.parse(deepLink)
        return SdkAuthParams(
            nonce = uri.getQueryParameter("nonce") ?: "failed_to_fetch",
            clientId = uri.getQueryParameter("client_id") ?: uri.getQueryParameter("clientId") ?: "failed_to_fetch",
            channelType = ChannelType.entries.find { it.channelTypeName.equals(channelType, ignoreCase = true) } ?: ChannelType.WHATSAPP,
            permissions = listOf("email", "public_profile")
        )
    }

    /**
     * Passed as otpLength in every initiate response built here; nothing in this class assigns it,
     * so it stays -1 unless a caller sets it first.
     */
    internal var intentCode = -1

    /**
     * Null input gives a 500 error response, DEVICE gives null, and any other channel records the
     * communication mode and builds an INITIATE response through the factory.
     */
    private fun IntentResponse?.toPriradorResponse(): PriradorResponse? {
        return when {
            this == null -> PriradorResponse(
                responseType = ResponseType.INITIATE,
                statusCode = 500,
                response = JSONObject().apply {
                    put("errorCode", 500)
                    put("errorMessage", "Got null response from intent.")
                }
            )
            this.quantumLeap.channel == "DEVICE" -> null
            else -> {
                // With sdkReady, channel reports FACEBOOK_SDK if the channel name contains
                // FACEBOOK and GOOGLE_SDK otherwise, while authType keeps the raw channel; a
                // channel such as FACEBOOK_LOGIN gives channel FACEBOOK_SDK and authType
                // FACEBOOK_LOGIN.
                val authType = if (LongclawSdk.sdkReady) {
                    if (this.quantumLeap.channel.contains("FACEBOOK")) "FACEBOOK_SDK" else "GOOGLE_SDK"
                } else this.quantumLeap.channel
                // NA is the value that TransactionStatusUseCase treats as not yet known and
                // replaces with the mode from the first PENDING status.
                LongclawSdk.setCommunicationMode(this.quantumLeap.communicationMode ?: "NA")
                PriradorResponse.factory.initiateResponse(
                    otpLength = intentCode,
                    requestId = this.quantumLeap.channelAuthToken,
                    channel = authType,
                    authType = this.quantumLeap.channel,
                    deliveryChannel = this.quantumLeap.communicationMode
                )
            }
        }
    }
}
