/*
 * Handles the Truecaller OAuth result for the phone auth activity. On failure with loginType
 * phone_truecaller, it requests the phone-number hint if SMS auto-read is not yet enabled and logs
 * a login_flow event with the error. On success it stores the authorization code on trueCallerUser
 * and, when the view model exists, posts that user to authenticateTruecallerToken on the io
 * scheduler, handing the main-thread result to TokenFetchCallback; without a trueCallerUser it
 * requests the phone hint.
 */
package com.elsator.android.views.phoneAuth

import android.util.Log
import com.truecaller.android.sdk.oAuth.TcOAuthCallback
import com.truecaller.android.sdk.oAuth.TcOAuthData
import com.truecaller.android.sdk.oAuth.TcOAuthError
import app.tracking.AnalyticsLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TrueCallerCallback(
  private val PhoneAuthActivity: PhoneAuthActivity,
) : TcOAuthCallback {
  override fun onFailure(tcOAuthError: TcOAuthError) {
    Log.d(TAG, "true caller failure 1")
    if (PhoneAuthActivity.loginType != null && PhoneAuthActivity.loginType == "phone_truecaller") {
      Log.d(TAG, "true caller failure 2")

      // The flag is set before the hint request, so later failures skip the hint while it stays
      // true.
      if (!PhoneAuthActivity.smsAutoReadEnabled) {
        Log.d(TAG, "true caller failure 3")
        PhoneAuthActivity.smsAutoReadEnabled = true
        PhoneAuthActivity.requestPhoneHint()
      }

      AnalyticsLogger.newEvent("login_flow").putParam("status_code", tcOAuthError.errorCode).putParam("error_message", tcOAuthError.errorMessage).putParam("status", "truecaller_dialog_failed").putParam("facebook_deep_link", PhoneAuthActivity.facebookDeepLink).putParam("campaign_uri", PhoneAuthActivity.campaignUri).log()
    }

  }

  override fun onSuccess(tcOAuthData: TcOAuthData) {
    // With no trueCallerUser the assignment is skipped and the phone-hint branch below runs.
    PhoneAuthActivity.trueCallerUser?.authorizationCode = tcOAuthData.authorizationCode
    Log.d("TrueCaller", "Token received")
    if (PhoneAuthActivity.trueCallerUser != null){
      PhoneAuthActivity.showProgress(false)

      AnalyticsLogger.newEvent("login_flow").putParam("status", "truecaller_dialog_profile_selected").putParam("facebook_deep_link", PhoneAuthActivity.facebookDeepLink).putParam("campaign_uri", PhoneAuthActivity.campaignUri).log()
      // Sends the Truecaller user to the backend for authentication
      val viewModel = PhoneAuthActivity.viewModel
      if (viewModel != null) {
        val user = PhoneAuthActivity.trueCallerUser!!
        val presenter = viewModel.loginPresenter
        Log.d("APIService", "------0")
        val disposable = presenter.apiService.authenticateTruecallerToken("Truecaller", user)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeWith(TokenFetchCallback(presenter))
        presenter.disposables.add(disposable)
      }
    }else{
      PhoneAuthActivity.requestPhoneHint()
    }
  }

  /**
   * Verification-required results are ignored; no hint or event follows.
   */
  override fun onVerificationRequired(tcOAuthError: TcOAuthError?) {}
}

private val TAG: String
  get() = "PhoneAuthActivity"
