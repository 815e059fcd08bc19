/*
 * Reacts to ConnectivityManager events for a CellularNetworkClient, reporting each outcome through
 * callback as a success flag plus the owner's afterCellularApiCompleted as the follow-up action.
 * onAvailable stores the network, binds the whole process to it and reports true. An
 * IllegalStateException in that step reports false instead. Below API 26 both paths cancel owner's
 * timeoutTask before reporting.
 */
package app.prirador.cellular

import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Looper
import android.util.Log
import app.auth.common.SdkLogger

internal class CellularNetworkCallback(
    val owner: CellularNetworkClient,
    val callback: (Boolean, () -> Unit) -> Unit
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        SdkLogger.log("PriradorCellularNetworkCellular OnAvailable:")
        owner.storeNetwork(network)
        // Any IllegalStateException thrown in this block goes to the catch below, so callback
        // receives false instead of true.
        try {
            SdkLogger.log("PriradorCellularNetwork  Binding to process:")
            owner.connectivityManager().bindProcessToNetwork(network)
            SdkLogger.log(
                "PriradorCellularNetwork  Binding finished. Is Main thread? " + (Looper.myLooper() == Looper.getMainLooper())
            )
            if (Build.VERSION.SDK_INT < 26) {
                Log.d("PriradorCellularNetwork", "Cancelling timeout")
                owner.timeoutTask?.cancel()
            }
            callback(true, owner::afterCellularApiCompleted)
        } catch (e: IllegalStateException) {
            Log.d(
                "PriradorCellularNetwork",
                "ConnectivityManager.NetworkCallback.onAvailable: $e"
            )
            if (Build.VERSION.SDK_INT < 26) {
                Log.d("PriradorCellularNetwork", "Cancelling timeout")
                owner.timeoutTask?.cancel()
            }
            callback(false, owner::afterCellularApiCompleted)
        }
    }

    override fun onLost(network: Network) {
        Log.d("PriradorCellularNetwork", "Cellular OnLost:")
        // The lost network is stored too, overwriting the one saved by onAvailable.
        owner.storeNetwork(network)
        super.onLost(network)
    }

    override fun onUnavailable() {
        Log.d("PriradorCellularNetwork", "Cellular onUnavailable")
        owner.completionRef = null
        callback(false, owner::afterCellularApiCompleted)
        super.onUnavailable()
    }
}
