/*
 * Writes a message to Android's log at debug level under the given tag.
 */
package com.dorvador.sdk.mediation.util

import android.util.Log

fun sdkDebugLog(tag: String, message: String) {
    Log.d(tag, message)
}
