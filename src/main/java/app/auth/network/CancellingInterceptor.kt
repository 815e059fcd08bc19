package app.auth.network

import app.auth.common.SdkLogger
import B5.D_2
import B5.N_2
import com.prirador.v2.android.sdk.network.api.OldRequestCancellationException
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

// Cancels an earlier in-flight call to the same URL so that only the newest response is delivered.
internal class CancellingInterceptor : D_2 {

    private val inFlightCalls = ConcurrentHashMap<String, B5.h>()

    override fun intercept(chain: D_2.a_2): N_2 {
        val realChain = chain as H5.g
        val request = realChain.e
        val key = request.a.i

        inFlightCalls[key]?.let { call ->
            (call as G5.e).cancel()
            SdkLogger.log("Cancelling request for endpoint: $key")
            inFlightCalls.remove(key)
        }

        val call = realChain.a
        inFlightCalls[key] = call

        return try {
            val response = realChain.b(request)
            if (inFlightCalls[key] != call) {
                response.close()
                throw OldRequestCancellationException()
            }
            response
        } catch (e: IOException) {
            if (call.p) {
                throw OldRequestCancellationException()
            }
            throw e
        } finally {
            if (inFlightCalls[key] == call) {
                inFlightCalls.remove(key)
            }
        }
    }
}
