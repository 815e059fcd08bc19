/*
 * Handles the user update response, stamping the caller's rememberMe choice onto the returned user
 * before AppPrefs saves it, then reporting to onUserUpdated; failures and bodies without a user go
 * to onProfileError.
 */
package com.elsator.android.views.phoneAuth

import app.json.adapters.UserResponse
import app.api.ApiCallback
import app.prefs.AppPrefs
import retrofit2.Response

class UserUpdateCallback(
  private val rememberMe: Boolean,
  private val presenter: PhoneAuthPresenter,
) : ApiCallback<Response<UserResponse>>() {
  override fun onSuccess(response: Response<UserResponse>) {
    if (response.isSuccessful && response.body() != null) {
        val user = response.body()?.user
        if(user != null) {
            // rememberMe comes from the constructor, not the server, so the saved copy keeps the
            // caller's choice.
            user.rememberMe = rememberMe
            AppPrefs.saveUser(user)
            presenter.view.onUserUpdated(response.body()!!, rememberMe)
        } else {
            presenter.view.onProfileError(response.code(), "empty body")
        }
    } else {
        presenter.view.onProfileError(response.code(), "empty body")
    }
  }

  override fun onError(errorCode: Int, errorMessage: String) {
    presenter.view.onProfileError(errorCode, errorMessage)
  }
}
