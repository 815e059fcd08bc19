package app.api

import app.error.ErrorType
import com.elsator.android.network.NoNetworkException
import io.reactivex.observers.DisposableObserver
import java.io.IOException
import java.net.SocketTimeoutException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Observer of one API call. Each emitted item goes to onNext, then onResponse, then onSuccess, so
 * a subclass overrides whichever step it needs. A failed call is turned into a code and a message
 * and goes to onError(code, message), then onFailure.
 */
abstract class ApiCallback<T> : DisposableObserver<T>() {

    override fun onNext(t: T & Any) {
        onResponse(t)
    }

    open fun onResponse(t: T) {
        onSuccess(t)
    }

    open fun onSuccess(t: T) {
    }

    /**
     * No network maps to CONNECTION_OFF and a timeout to SOCKET_TIMEOUT. An HTTP error keeps its
     * status, with the message the server sent ("error_message", then "message") or else the
     * status line. Anything else is UNEXPECTED_RESPONSE.
     */
    override fun onError(e: Throwable) {
        when (e) {
            is NoNetworkException -> onError(ErrorType.CONNECTION_OFF.code, ErrorType.CONNECTION_OFF.message)
            is SocketTimeoutException -> onError(ErrorType.SOCKET_TIMEOUT.code, ErrorType.SOCKET_TIMEOUT.message)
            is HttpException -> onError(e.code(), errorMessage(e))
            is IOException -> onError(ErrorType.CONNECTION_OFF.code, ErrorType.CONNECTION_OFF.message)
            else -> onError(ErrorType.UNEXPECTED_RESPONSE.code, ErrorType.UNEXPECTED_RESPONSE.message)
        }
    }

    open fun onError(code: Int, message: String) {
        onFailure(code, message)
    }

    open fun onFailure(code: Int, message: String) {
    }

    override fun onComplete() {
    }

    private fun errorMessage(e: HttpException): String {
        val fromBody = try {
            val json = JSONObject(e.response()?.errorBody()?.string() ?: "")
            when {
                json.has("error_message") -> json.getString("error_message")
                json.has("message") -> json.getString("message")
                else -> null
            }
        } catch (ignored: Exception) {
            null
        }
        return if (fromBody.isNullOrEmpty()) e.message() else fromBody
    }
}
