/*
 * Handles the token API response: only a successful response whose body has a firebaseToken gets
 * its tokens saved through AppPrefs, then onTokenSaved runs; all other outcomes reach
 * onTokenError.
 */
package com.elsator.android.views.phoneAuth

import app.json.adapters.AuthResponseBody
import android.util.Log
import app.api.ApiCallback
import app.prefs.AppPrefs
import retrofit2.Response

class TokenFetchCallback(
  private val presenter: PhoneAuthPresenter,
) : ApiCallback<Response<AuthResponseBody>>() {
  override fun onSuccess(response: Response<AuthResponseBody>) {
    if (response.isSuccessful && response.body()?.firebaseToken != null) {
      Log.d("APIService", "------1")
      AppPrefs.saveAuthTokens(response.body()!!)
      presenter.view.onTokenSaved(response.body()?.firebaseToken!!)
    } else {
      // A body lacking firebaseToken also lands here, reported as "empty body" with its 2xx code.
      presenter.view.onTokenError(response.code(), "empty body")
    }
  }

  override fun onError(errorCode: Int, errorMessage: String) {
    presenter.view.onTokenError(errorCode, errorMessage)
  }
}
