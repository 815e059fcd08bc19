package app.error

import com.elsator.android.network.NoNetworkException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An OkHttp [Interceptor] that checks for active network connectivity before making an API request.
 *
 * @param liveNetworkMonitor The [NetworkMonitor] whose connectivity manager is queried for the active network.
 */
class NetworkCheckInterceptor(private val liveNetworkMonitor: NetworkMonitor) : Interceptor {

    /**
     * Intercepts the outgoing request.
     *
     * -   If no active network is found, it immediately throws a [NoNetworkException].
     * -   If a network is available, it allows the request to continue by calling `chain.proceed()`.
     *
     * @param chain The interceptor [Interceptor.Chain] that provides access to the request and allows it to proceed.
     * @return The [Response] from the next step in the chain.
     * @throws NoNetworkException if no active network connection is detected.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // The cast requires a ConnectivityNetworkMonitor; any other NetworkMonitor throws
        // ClassCastException here. A network with no internet still passes this check.
        if ((liveNetworkMonitor as ConnectivityNetworkMonitor).connectivityManager.activeNetwork == null) {
            // Throwing before proceed stops the request from reaching later interceptors when
            // there is no active network.
            throw NoNetworkException(message = "Network Error")
        }
        return chain.proceed(request)
    }
}
