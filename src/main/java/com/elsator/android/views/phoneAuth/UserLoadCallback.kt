/*
 * Handles the user fetch response: a successful response whose body holds a user saves that user
 * through AppPrefs, then passes the whole body to onUserLoaded; other outcomes reach
 * onUserFetchError.
 */
package com.elsator.android.views.phoneAuth

import app.json.adapters.UserResponse
import app.api.ApiCallback
import app.prefs.AppPrefs
import retrofit2.Response

class UserLoadCallback(
  private val presenter: PhoneAuthPresenter,
) : ApiCallback<Response<UserResponse>>() {
  override fun onSuccess(response: Response<UserResponse>) {
    if (response.isSuccessful && response.body() != null) {
        val user = response.body()?.user
        if(user != null) {
            AppPrefs.saveUser(user)
            presenter.view.onUserLoaded(response.body()!!)
        } else {
            // A 2xx body with no user is reported with its status code and "empty body".
            presenter.view.onUserFetchError(response.code(), "empty body")
        }
    } else {
        presenter.view.onUserFetchError(response.code(), "empty body")
    }
  }

  override fun onError(errorCode: Int, errorMessage: String) {
    presenter.view.onUserFetchError(errorCode, errorMessage)
  }
}
