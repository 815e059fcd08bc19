package app.auth.common

import android.util.Log

/** The login SDK's log: messages and errors go to logcat under one tag. */
object SdkLogger {
    private const val TAG = "PriradorSdk"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logError(throwable: Throwable) {
        Log.e(TAG, throwable.message ?: throwable.toString(), throwable)
    }

    fun logException(exception: Throwable) = logError(exception)

    fun error(throwable: Throwable) = logError(throwable)
}
