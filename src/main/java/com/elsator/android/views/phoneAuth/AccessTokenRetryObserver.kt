/*
 * Handles a token response the same way as AccessTokenObserver. A successful body with an access
 * token is saved to AppPrefs and passed to onResultReady. Anything else, including ApiCallback
 * errors, goes to onAuthError with a code and a message.
 */
package com.elsator.android.views.phoneAuth

import app.api.ApiCallback
import app.json.adapters.AuthResponseBody
import app.prefs.AppPrefs
import retrofit2.Response

class AccessTokenRetryObserver(private val presenter: PhoneAuthPresenter) :
    ApiCallback<Response<AuthResponseBody>>() {
    override fun onError(code: Int, message: String) {
        presenter.view.onAuthError(code, message)
    }

    override fun onSuccess(response: Response<AuthResponseBody>) {
        if (response.isSuccessful && response.body() != null) {
            if (response.body()?.accessToken != null) {
                // The tokens are stored before the view is told, so they are present once
                // onResultReady runs.
                AppPrefs.saveAuthTokens(response.body()!!)
                presenter.view.onResultReady(response.body()!!)
            } else {
                presenter.view.onAuthError(response.code(), "Access token not found")
            }
        } else {
            presenter.view.onAuthError(response.code(), "empty body")
        }
    }
}
