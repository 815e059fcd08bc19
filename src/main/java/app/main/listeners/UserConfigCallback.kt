package app.main.listeners

import app.api.ApiCallback
import app.json.adapters.UserResponse
import app.prefs.AppPrefs
import com.elsator.android.views.mainActivity.UpdateModule
import retrofit2.Response

class UserConfigCallback(val activity: UpdateModule) : ApiCallback<Response<UserResponse>>() {
    override fun onSuccess(response: Response<UserResponse>) {
        // Nothing is saved unless the response succeeded, has a body and carries a user; otherwise
        // the stored user and config stay as they were.
        if (response.isSuccessful && response.body() != null) {
            val updatedUser = response.body()!!.user
            if (updatedUser != null) {
                AppPrefs.saveUser(updatedUser)

                val config = activity.config
                if (config != null) {
                    // The age consent popup is cleared only after the user is saved and when the
                    // activity holds a config.
                    config.clearAgeConsentPopup()
                    AppPrefs.saveConfig(config)
                }
            }
        }
    }

    override fun onError(code: Int, message: String) {

    }
}
