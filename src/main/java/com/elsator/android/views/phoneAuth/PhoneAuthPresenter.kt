/*
 * Holds the PhoneAuthView that the API callbacks in this package report into; the shown presenter
 * adds only this view to AppSettings.
 */
package com.elsator.android.views.phoneAuth

import app.json.adapters.AuthResponseBody
import app.json.adapters.UserResponse
import app.billing.AppSettings
import com.elsator.android.data.model.Config

class PhoneAuthPresenter(
  val view: PhoneAuthView,
) : AppSettings() {
  /**
   * Each success method pairs with an error method taking a status code and a message; the
   * callbacks pass response.code() with the fixed text "empty body" when the status fails or the
   * body is missing.
   */
  interface PhoneAuthView {
    fun onConfigLoaded(config: Config)
    fun onConfigError(statusCode: Int, error: String)
    fun onTokenSaved(firebaseToken: String)
    fun onTokenError(statusCode: Int, error: String)
    fun onUserLoaded(res: UserResponse)
    fun onLoginSuccess(response: AuthResponseBody)
    fun onUserFetchError(statusCode: Int, error: String)
    fun onAuthError(statusCode: Int, error: String)
    fun onSessionError(statusCode: Int, error: String)
    fun onProfileError(statusCode: Int, error: String)
    fun onResultReady(response: AuthResponseBody)
    fun onDataReceived(data: String, firebaseToken: String?)
    fun onVerificationChanged(isVerified: Boolean)
    fun onUserUpdated(res: UserResponse, rememberMe: Boolean)
  }
}
