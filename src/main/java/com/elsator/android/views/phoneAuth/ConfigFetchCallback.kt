/*
 * Routes the config API result to the presenter's view, calling either onConfigLoaded or
 * onConfigError.
 */
package com.elsator.android.views.phoneAuth

import app.api.ApiCallback
import com.elsator.android.data.model.Config
import app.prefs.AppPrefs
import retrofit2.Response

class ConfigFetchCallback(
  private val presenter: PhoneAuthPresenter,
) : ApiCallback<Response<Config>>() {
  override fun onSuccess(response: Response<Config>) {
    if (response.isSuccessful && response.body() != null) {
      // The flag is stored before the view is told, and only when a body arrived.
      AppPrefs.prefs.putBoolean("fb_app_link_sent_to_backend", true)
      presenter.view.onConfigLoaded(response.body()!!)
    } else {
      // Error HTTP statuses also end here, labelled "empty body".
      presenter.view.onConfigError(response.code(), "empty body")
    }
  }

  override fun onError(errorCode: Int, errorMessage: String) {
    presenter.view.onConfigError(errorCode, errorMessage)
  }
}
