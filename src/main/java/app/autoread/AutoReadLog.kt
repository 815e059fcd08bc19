package app.autoread

import android.util.Log

/**
 * Writes debug messages under the AutoReadSDK log tag.
 */
object AutoReadLog {
    private const val TAG = "AutoReadSDK"

    /**
     * Writes at debug priority, so filter logcat by the AutoReadSDK tag to see these lines.
     */
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
