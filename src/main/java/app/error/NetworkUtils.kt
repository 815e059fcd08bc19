package app.error

import android.content.Context
import android.net.ConnectivityManager

/**
 * Connectivity checks made before a request is sent. A device counts as connected when it has an
 * active network, the same test NetworkCheckInterceptor applies to each call.
 */
object NetworkUtils {

    fun isConnected(context: Context?): Boolean {
        if (context == null) return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetwork != null
    }

    fun isNetworkAvailable(context: Context?): Boolean = isConnected(context)

    fun isNetworkConnected(context: Context?): Boolean = isConnected(context)

    fun isInternetOn(context: Context?): Boolean = isConnected(context)
}
