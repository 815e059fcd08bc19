/*
 * On a successful response with a body, it saves the returned user, then clears the age consent
 * popup from the repository's config and saves that config. Errors are ignored.
 */
package app.main.listeners

import app.api.ApiCallback
import app.json.adapters.UserResponse
import app.prefs.AppPrefs
import app.billing.BaseRepository
import retrofit2.Response

class UserConfigCallback(val activity: BaseRepository) : ApiCallback<Response<UserResponse>>() {
    override fun onSuccess(response: Response<UserResponse>) {
        if (response.isSuccessful && response.body() != null) {
            val updatedUser = response.body()!!.user
            // A null user skips both the user save and the config update.
            if (updatedUser != null) {
                AppPrefs.saveUser(updatedUser)

                val config = activity.config
                // A null config is left alone, while the user is still saved.
                if (config != null) {
                    config.clearAgeConsentPopup()
                    AppPrefs.saveConfig(config)
                }
            }
        }
    }

    override fun onError(code: Int, message: String) {

    }
}
