/*
 * Turns a token response into a call on the presenter's view. A successful response whose body has
 * an access token is saved to AppPrefs and then passed to onResultReady. Any other outcome reaches
 * onAuthError.
 */
package com.elsator.android.views.phoneAuth

import app.api.ApiCallback
import app.json.adapters.AuthResponseBody
import app.prefs.AppPrefs
import retrofit2.Response

class AccessTokenObserver(private val presenter: PhoneAuthPresenter) :
    ApiCallback<Response<AuthResponseBody>>() {
    override fun onError(code: Int, message: String) {
        presenter.view.onAuthError(code, message)
    }

    override fun onSuccess(response: Response<AuthResponseBody>) {
        if (response.isSuccessful && response.body() != null) {
            if (response.body()?.accessToken != null) {
                // Saving comes first, so the tokens are already stored when onResultReady runs.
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
