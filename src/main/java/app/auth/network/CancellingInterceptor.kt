/*
 * Keeps one call per request URL in a shared concurrent map: a new request to a URL cancels the
 * call recorded for it, records its own call, and on finishing removes the entry only if it still
 * points to that call. A call that was replaced reaches its caller as
 * OldRequestCancellationException instead of a response or a plain IOException.
 */
package app.auth.network

import app.auth.common.SdkLogger
import com.prirador.v2.android.sdk.network.api.OldRequestCancellationException
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Response

// Cancels an earlier in-flight call to the same URL so that only the newest response is delivered.
internal class CancellingInterceptor : Interceptor {

    /**
     * The key is the full URL string, query included, so requests that differ only in their query
     * parameters never cancel each other.
     */
    private val inFlightCalls = ConcurrentHashMap<String, Call>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val key = request.url.toString()

        inFlightCalls[key]?.let { call ->
            call.cancel()
            SdkLogger.log("Cancelling request for endpoint: $key")
            inFlightCalls.remove(key)
        }

        val call = chain.call()
        inFlightCalls[key] = call

        return try {
            val response = chain.proceed(request)
            // Another request for this URL replaced the entry while this one ran, so its finished
            // response is closed and thrown away.
            if (inFlightCalls[key] != call) {
                response.close()
                throw OldRequestCancellationException()
            }
            response
        } catch (e: IOException) {
            // Cancellation by a newer call appears here as an IOException; turning it into the
            // dedicated exception lets callers tell it apart from a real network failure.
            if (call.isCanceled()) {
                throw OldRequestCancellationException()
            }
            throw e
        } finally {
            // The identity check keeps a newer call's entry in place when this older call finishes
            // after it.
            if (inFlightCalls[key] == call) {
                inFlightCalls.remove(key)
            }
        }
    }
}
