/*
 * Holds analytics facts for each instance: a random session id fixed at construction, the JVM's
 * http.agent user agent, and the device's make, model and OS release. The network type is looked
 * up again on each call, and the advertising id and public IP are set from outside.
 */
package com.dorvador.sdk.mediation.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import java.util.UUID

/**
 * Device and session facts attached to analytics events.
 */
class AdIdentifierHelper(
    var advertisingId: String? = null,
    var publicIP: String? = null,
) {
    val sessionId: String = UUID.randomUUID().toString()

    val userAgentString: String? = System.getProperty("http.agent")

    val deviceDetails: Map<String, String> = mapOf(
        "manufacturer" to (Build.MANUFACTURER ?: ""),
        "model" to (Build.MODEL ?: ""),
        "os_version" to (Build.VERSION.RELEASE ?: ""),
    )

    /** "wifi", "cellular", "other" or "none". */
    fun getCurrentNetworkType(context: Context): String {
        // A missing connectivity service and an active network without capabilities both give
        // "none". Wi-Fi is tested before cellular, so a network that carries both reports "wifi".
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "none"
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> "other"
        }
    }
}
