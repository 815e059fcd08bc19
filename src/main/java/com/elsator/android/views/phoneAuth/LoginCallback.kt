/*
 * Routes the login API result to the presenter's view: a successful response with a body goes to
 * onLoginSuccess, while an error status, a missing body or an onError call goes to onSessionError.
 */
package com.elsator.android.views.phoneAuth

import app.json.adapters.AuthResponseBody
import app.api.ApiCallback
import retrofit2.Response

class LoginCallback(
  private val presenter: PhoneAuthPresenter,
) : ApiCallback<Response<AuthResponseBody>>() {
  override fun onSuccess(response: Response<AuthResponseBody>) {
    if (response.isSuccessful && response.body() != null) {
      presenter.view.onLoginSuccess(response.body()!!)
    } else {
      presenter.view.onSessionError(response.code(), "empty body")
    }
  }

  override fun onError(errorCode: Int, errorMessage: String) {
    presenter.view.onSessionError(errorCode, errorMessage)
  }
}
