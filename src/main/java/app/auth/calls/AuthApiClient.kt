/*
 * Runs the SDK's auth, event and cellular requests and turns thrown errors into ApiResult failures
 * instead of exceptions. Each Retrofit-backed method passes its call to executeRequest, which maps
 * the response through ResponseMapper and turns any non-cancellation exception into an AuthFailure
 * carrying a numeric code and message. fetchViaCellular takes a separate path through a lazily
 * built cellular client and builds its own cause/brief failure JSON.
 */
package app.auth.calls

import android.content.Context
import android.net.Uri
import android.os.Build
import app.auth.common.ApiResult
import app.auth.common.ErrorPayload
import app.auth.common.ResponseMapper
import app.auth.common.SdkLogger
import app.auth.network.NetworkModule
import app.prirador.cellular.CellularNetworkClient
import com.prirador.v2.android.sdk.network.api.OldRequestCancellationException
import com.prirador.v2.android.sdk.network.model.PostIntentRequestBody
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import org.json.JSONObject
import retrofit2.HttpException

class AuthApiClient(private val context: Context) {

    /**
     * Supplies userAuthApi, eventApi and sekuraApi to the methods below.
     */
    private val serviceLocator = NetworkModule(context)

    // Only available from Android O onwards; null on older devices.
    private val cellularNetwork by lazy {
        // Because this sits inside lazy, sekuraApi is only resolved on the first cellular fetch,
        // and the version check runs just once per instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val sekuraApi = serviceLocator.sekuraApi.value
            CellularNetworkClient(context, sekuraApi)
        } else null
    }

    suspend fun getMerchantConfig(merchantId: String, queryParams: Map<String, Any?>) = executeRequest {
        ResponseMapper.map(serviceLocator.userAuthApi.getMerchantConfig(merchantId, queryParams))
    }

    suspend fun getSnaTransactionStatus(queryParams: Map<String, Any?>, transactionId: String) = executeRequest {
        ResponseMapper.map(serviceLocator.userAuthApi.getSNATransactionStatus(transactionId, queryParams))
    }

    suspend fun getState(queryParams: Map<String, Any?>) = executeRequest {
        ResponseMapper.map(serviceLocator.userAuthApi.getState(queryParams))
    }

    suspend fun getTransactionStatus(transactionId: String) = executeRequest {
        ResponseMapper.map(serviceLocator.userAuthApi.getTransactionStatus(transactionId))
    }

    /**
     * Not routed through executeRequest, so failures here carry cause/brief keys rather than the
     * errorCode/errorMessage payload the other methods produce.
     */
    suspend fun fetchViaCellular(url: String) = try {
        cellularNetwork?.fetch(Uri.parse(url)) ?: ApiResult.AuthFailure(JSONObject().apply {
            put("cause", "sdk_error")
            put("brief", "Null instance of PriradorCellularNetwork found.")
        })
    } catch (e: Exception) {
        // Cancellation is rethrown so that coroutine cancellation still propagates instead of
        // becoming a failure result.
        if (e is CancellationException) throw e
        SdkLogger.logException(e)
        ApiResult.AuthFailure(JSONObject().apply {
            put("cause", "sdk_error")
            put("brief", e.message ?: "Unknown Exception triggered.")
        })
    }

    suspend fun postIntent(token: String, intentBody: PostIntentRequestBody) = executeRequest {
        ResponseMapper.map(serviceLocator.userAuthApi.postIntent(token, intentBody))
    }

    /**
     * The mapped result is discarded, so a failed event is only logged by executeRequest and the
     * caller never sees it.
     */
    suspend fun sendEvent(queryParams: Map<String, Any?>) {
        executeRequest {
            ResponseMapper.map(serviceLocator.eventApi.value.sendEvent(queryParams = queryParams))
        }
    }

    suspend fun verifyOtp(otpRequestId: String, queryParams: Map<String, Any?>) = executeRequest {
        ResponseMapper.map(serviceLocator.userAuthApi.verifyOtp(otpRequestId, queryParams))
    }

    suspend fun verifySSOCode(ssoCode: String, queryParams: Map<String, Any?>) = executeRequest {
        ResponseMapper.map(serviceLocator.userAuthApi.verifySSOCode(ssoCode, queryParams))
    }


    /**
     * Runs the block, and on an exception logs it, picks a code and builds an ErrorPayload whose
     * data holds the same code as a string.
     */
    private suspend fun <T> executeRequest(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errorData = JSONObject()
            SdkLogger.logException(e)
            // Branch order matters because UnknownHostException and SocketTimeoutException are
            // IOException subclasses; placed after the IOException branch they would get 9104. For
            // example, an HTTP 404 gives code 404 and errorCode "404".
            val (code, message) = when (e) {
                is OldRequestCancellationException -> {
                    errorData.put("errorCode", 9110.toString())
                    errorData.put("errorMessage", e.message)
                    9110 to e.message
                }
                is HttpException -> {
                    errorData.put("errorCode", e.code().toString())
                    // data gets the HTTP status message from message(), while the payload message
                    // uses the exception's own message text.
                    errorData.put("errorMessage", e.message())
                    e.code() to e.message
                }

                is UnknownHostException -> {
                    errorData.put("errorCode", "9103")
                    errorData.put("errorMessage", e.message)
                    9103 to e.message
                }

                is SocketTimeoutException -> {
                    errorData.put("errorCode", "9100")
                    // Only the data field gets this fixed text; the payload message still comes
                    // from the exception.
                    errorData.put("errorMessage", "Request timeout")
                    9100 to e.message
                }

                is IOException -> {
                    errorData.put("errorCode", 9104.toString())
                    errorData.put("errorMessage", e.message)
                    9104 to e.message
                }

                else -> {
                    errorData.put("errorCode", 500.toString())
                    errorData.put("errorMessage", e.message)
                    500 to e.message
                }
            }
            // Covers exceptions thrown without a message, since the payload needs a non-null
            // message.
            val msg = message ?: "An error occurred"
            val errorPayload = ErrorPayload(
                code = code,
                message = msg,
                data = errorData
            )
            val errorJson = errorPayload.toJson()
            SdkLogger.log(errorJson.toString())

            ApiResult.AuthFailure(errorJson)
        }
    }
}
