/*
 * Stands between a payment activity and PhoneAuthPresenter. It builds a PhoneAuthPresenter with
 * itself as that presenter's view, and passes each view callback it gets unchanged to the
 * activity. It also keeps the chosen gender and the phone number entered for the OTP. sendOtp
 * sends its request through the presenter's api on the io scheduler and gives the result to
 * LoginCallback on the main thread. signInWithToken signs in to Firebase with a custom token and
 * sends the outcome to PhoneStepCallback.
 */
package com.elsator.android.views.phoneAuth

import android.util.Log
import app.billing.BaseViewModel
import app.billing.PaymentBaseActivity
import app.executor.CallbackDispatcher
import app.json.adapters.AuthResponseBody
import app.json.adapters.UserResponse
import app.util.AppUtils
import com.google.firebase.auth.FirebaseAuth
import com.elsator.android.data.model.AuthRequestBody
import com.elsator.android.data.model.Config
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PhoneAuthPresenter2(baseActivity: PaymentBaseActivity) : BaseViewModel(), PhoneAuthPresenter.PhoneAuthView{

    /**
     * The presenter reports to this object, and each override below passes the call on to
     * listener.
     */
    val loginPresenter = PhoneAuthPresenter(this)

    /**
     * The cast runs at construction, so an activity that doesn't implement PhoneAuthView throws
     * ClassCastException when this object is created.
     */
    private val listener: PhoneAuthPresenter.PhoneAuthView =
        baseActivity as PhoneAuthPresenter.PhoneAuthView

    var selectedGender: String? = null
    var phoneNumber: String? = null

    override fun onSessionError(errorCode: Int, message: String) {
        listener.onSessionError(errorCode, message)
    }

    override fun onLoginSuccess(response: AuthResponseBody) {
        listener.onLoginSuccess(response)
    }

    override fun onVerificationChanged(stillVerifying: Boolean) {
        listener.onVerificationChanged(stillVerifying)
    }

    override fun onDataReceived(error: String, otpToken: String?) {
        listener.onDataReceived(error, otpToken)
    }

    override fun onConfigLoaded(response: Config) {
        listener.onConfigLoaded(response)
    }

    override fun onConfigError(errorCode: Int, message: String) {
        listener.onConfigError(errorCode, message)
    }

    override fun onTokenSaved(trueCallerToken: String) {
        listener.onTokenSaved(trueCallerToken)
    }

    override fun onTokenError(errorCode: Int, message: String) {
        listener.onTokenError(errorCode, message)
    }

    override fun onUserLoaded(response: UserResponse) {
        listener.onUserLoaded(response)
    }

    override fun onUserFetchError(errorCode: Int, message: String) {
        listener.onUserFetchError(errorCode, message)
    }

    override fun onUserUpdated(response: UserResponse, openTopics: Boolean) {
        listener.onUserUpdated(response, openTopics)
    }

    override fun onProfileError(errorCode: Int, message: String) {
        listener.onProfileError(errorCode, message)
    }

    override fun onResultReady(response: AuthResponseBody) {
        listener.onResultReady(response)
    }

    override fun onAuthError(code: Int, message: String) {
        listener.onAuthError(code, message)
    }

    /**
     * Picking the current gender again clears it. With selectedGender "male", toggleGender("male")
     * sets null and returns false. Any other value replaces the choice and returns true.
     */
    fun toggleGender(gender: String): Boolean {
        selectedGender = if (gender == selectedGender) null else gender
        return selectedGender != null
    }

    fun sendOtp(phoneNumber: String, countryCode: String, resending: Boolean, isRequestFallback: Boolean?) {
        // On a resend the stored number is used and the phoneNumber argument is ignored. If no
        // number was stored yet, let skips the block and no request is sent.
        if(resending.not()) this.phoneNumber = phoneNumber
        this.phoneNumber?.let{
            val body = AuthRequestBody(it, countryCode, resending = resending, isRequestFallback = isRequestFallback)
            // Any exception while reading the device id is swallowed, so the request still goes
            // out with deviceId left as the body set it.
            try {
                body.deviceId = AppUtils.getDeviceId()
            } catch (e: Exception) {
            }
            // The subscription is held in the presenter's disposables, and LoginCallback receives
            // the result on the main thread.
            loginPresenter.disposables.addDisposable(loginPresenter.api.sendOtp(body).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribeWith(
                LoginCallback(loginPresenter)
            ))
        }
    }

    /**
     * The result reaches PhoneStepCallback, which gets loginType along with the presenter.
     */
    fun signInWithToken(loginType: String, token: String) {
        Log.d("ApiService", "------3")
        Log.d("ApiService", "------4")
        val signInListener = PhoneStepCallback(loginPresenter, loginType)
        // 8 selects the handler for the sign-in result
        @Suppress("UNCHECKED_CAST")
        FirebaseAuth.getInstance().signInWithCustomToken(token)
            .addOnCompleteListener(CallbackDispatcher(signInListener, 8) as com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.AuthResult>)
    }

}
