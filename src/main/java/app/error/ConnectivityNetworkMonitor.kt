package app.error

import android.content.Context
import android.net.ConnectivityManager

/**
 * The NetworkMonitor backed by the system ConnectivityManager of the given context.
 */
class ConnectivityNetworkMonitor(context: Context) : NetworkMonitor {
    val connectivityManager: ConnectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
