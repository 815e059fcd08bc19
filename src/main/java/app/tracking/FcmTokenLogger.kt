/*
 * Writes each received messaging token to the log under FcmManager's tag and does nothing else
 * with it.
 */
package app.tracking

import android.text.TextUtils
import app.util.LogUtils

internal object FcmTokenLogger : (String) -> Unit {
    override fun invoke(token: String) {
        LogUtils.logMessage(FcmManager.tag, "FCM token - $token")
        TextUtils.isEmpty(token)
    }
}
