package app.tracking

import app.prefs.SharedPrefsHelper
import app.util.LogUtils
import app.api.ApiCallback
import retrofit2.Response

/**
 * The unregister call of FcmUnregistration: a success clears the registered flag. (The token-saving
 * FcmUnregisterCallback of FcmTokenRefresher is a different class.)
 */
class FcmUnregisterFlagCallback : ApiCallback<Response<String>>() {

    /**
     * Only a successful response clears the global flag. The per-user keys written by
     * FcmRegisterCallback stay set.
     */
    override fun onSuccess(response: Response<String>) {
        if (response.isSuccessful) {
            SharedPrefsHelper.putBoolean("fcm_registered", false)
            LogUtils.logMessage(FcmManager.tag, "Call unregister FCM response - " + response.code())
        }
    }

    /**
     * Errors are only logged; the flag keeps its value.
     */
    override fun onError(errorCode: Int, message: String) {
        LogUtils.logMessage(FcmManager.tag, "Call unregister FCM error - $errorCode")
    }
}
