/*
 * Handles the config API response. A successful response with a body is saved through AppPrefs
 * before the listener's onConfigLoaded is called, so the listener can read the stored config. An
 * error or an empty body goes to onVerifyFailure.
 */
package app.billing

import app.api.ApiCallback
import app.error.ErrorType
import app.prefs.AppPrefs
import com.elsator.android.data.model.Config
import retrofit2.Response

class ConfigCallback(private val repository: UpiPaymentHelper) : ApiCallback<Response<Config>>() {

    override fun onError(code: Int, message: String) {
        repository.listener.onVerifyFailure(code, message)
    }

    override fun onSuccess(response: Response<Config>) {
        if (response.isSuccessful && response.body() != null) {
            AppPrefs.saveConfig(response.body()!!)
            repository.listener.onConfigLoaded(response.body()!!)
        } else {
            repository.listener.onVerifyFailure(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

}
