/*
 * When onSuccess is called, it overwrites the stored install_referrer_data with an empty string.
 * An error leaves the stored value unchanged.
 */
package app.main.listeners

import app.api.ApiCallback
import app.prefs.SharedPrefsHelper
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class ReferrerCleanupCallback : ApiCallback<Response<BasicResponse>>() {
    override fun onError(code: Int, message: String) {

    }

    override fun onSuccess(response: Response<BasicResponse>) {
        SharedPrefsHelper.putString("install_referrer_data", "")
    }
}
