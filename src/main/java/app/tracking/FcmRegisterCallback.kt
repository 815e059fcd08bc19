/*
 * On a successful response for a non-empty user id, sets the per-user-and-build flag that
 * FcmManager.registerFcmToken checks, and also the general fcm_registered flag. Errors and
 * unsuccessful responses change nothing.
 */
package app.tracking

import app.prefs.SharedPrefsHelper
import app.api.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class FcmRegisterCallback(private val userId: String?) : ApiCallback<Response<BasicResponse>>() {

    override fun onSuccess(response: Response<BasicResponse>) {
        if (response.isSuccessful) {
            if (!userId.isNullOrEmpty()) {
                SharedPrefsHelper.putBoolean("fcm_registered_user" + userId + "240011275", true)
                SharedPrefsHelper.putBoolean("fcm_registered", true)
            }
        }
    }

    override fun onError(errorCode: Int, message: String) {}
}
