/*
 * Gives subclasses debug logging switched by isDebugLogging, plus an event hook. log and
 * logException take lambdas, so no message is built while logging is off, and pushEvent passes a
 * name and parameters to onEventReceivedCallback, doing nothing when it is null.
 */
package com.prirador.authfusion

import android.util.Log

import org.json.JSONObject

abstract class AuthFusionManager {
    var isDebugLogging = false
    var onEventReceivedCallback: ((String, JSONObject) -> Unit)? = null

    fun log(
        callback: () -> String
    ) {
        if (isDebugLogging) {
            Log.d("PriradorFusion", callback())
        }
    }

    fun logException(
        callback: () -> Pair<String?, Throwable?>
    ) {
        if (isDebugLogging) {
            val debugInfo = callback()
            // A null message falls back to a fixed text, and the throwable is logged only when
            // present.
            val messageToLog = debugInfo.first ?: "Auth Fusion Debug Log"
            if (debugInfo.second != null) {
                Log.d("PriradorFusion", messageToLog, debugInfo.second)
            } else
                Log.d("PriradorFusion", messageToLog)
        }
    }

    fun pushEvent(eventName: String, eventParams: JSONObject = JSONObject()) {
        onEventReceivedCallback?.invoke(eventName, eventParams)
    }
}
