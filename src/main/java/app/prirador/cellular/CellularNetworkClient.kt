/*
 * Runs one GET request over a cellular network. fetch asks for a cellular network with internet
 * capability, then waits on a deferred that the network callback or the timeout task completes.
 * When a network was found, it calls the API and maps the answer; otherwise it builds an
 * AuthFailure. The callback and the timeout task are kept on the instance so that
 * afterCellularApiCompleted can cancel the timer, clear the process binding and unregister the
 * callback. The completion function that comes back with the result always runs in a finally block
 * after the call.
 */
package app.prirador.cellular

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import app.auth.common.ApiResult
import app.auth.common.ResponseMapper
import com.prirador.v2.android.sdk.network.api.SekuraAPI
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject

/**
 * Fetches an address over the cellular network (the carrier check of silent auth): asks for a
 * cellular network, binds the process to it for the call, and unbinds once the call is done.
 */
internal class CellularNetworkClient(private val context: Context, private val sekuraApi: SekuraAPI) {
    private var network: Network? = null
    var timeoutTask: TimerTask? = null
    var completionRef: ConnectivityManager.NetworkCallback? = null

    fun storeNetwork(network: Network) {
        this.network = network
    }

    fun connectivityManager(): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * This can run more than once. Both references are nulled, and unregistering a callback the
     * manager no longer holds throws IllegalArgumentException, which is caught and ignored.
     */
    fun afterCellularApiCompleted() {
        timeoutTask?.cancel()
        timeoutTask = null
        val manager = connectivityManager()
        manager.bindProcessToNetwork(null)
        completionRef?.let {
            try {
                manager.unregisterNetworkCallback(it)
            } catch (e: IllegalArgumentException) {
                // Already unregistered.
            }
        }
        completionRef = null
    }

    suspend fun fetch(uri: Uri): ApiResult<String> {
        val deferred = CompletableDeferred<Pair<Boolean, () -> Unit>>()
        val onResult = ResultCompleter(deferred)
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        val callback = CellularNetworkCallback(this, onResult)
        completionRef = callback
        // From API 26 the timeout given to requestNetwork bounds the wait. Below that, a task on a
        // daemon Timer completes the wait after 5000 ms instead.
        if (Build.VERSION.SDK_INT >= 26) {
            connectivityManager().requestNetwork(request, callback, TIMEOUT_MS.toInt())
        } else {
            timeoutTask = CellularTimeoutTask(this, onResult).also { timeoutTimer.schedule(it, TIMEOUT_MS) }
            connectivityManager().requestNetwork(request, callback)
        }
        val (connected, complete) = deferred.await()
        return try {
            if (connected) {
                ResponseMapper.map(sekuraApi.get(uri.toString()))
            } else {
                ApiResult.AuthFailure(JSONObject().put("cause", "sdk_error").put("brief", "No cellular network."))
            }
        } finally {
            complete()
        }
    }

    private companion object {
        const val TIMEOUT_MS = 5000L
        val timeoutTimer by lazy { Timer(true) }
    }
}
