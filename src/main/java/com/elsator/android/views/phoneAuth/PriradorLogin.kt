package com.elsator.android.views.phoneAuth

import androidx.lifecycle.lifecycleScope
import com.elsator.android.data.model.AuthRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import onetap.AuthInput
import onetap.AuthMedium
import onetap.PriradorResponse
import onetap.ResponseType

/**
 * The login screen's side of the one-tap (prirador) SDK: its responses, and the OTP check through
 * it once it is ready. A verified token is exchanged with the app's own verify-otp call.
 */
fun PhoneAuthActivity.onPriradorResponse(response: PriradorResponse) {
    if (isFinishing) return
    when (response.responseType) {
        ResponseType.SDK_READY -> {
            priradorSdkReady = true
            priradorOtpSubmitter = { submitOtpThroughPrirador() }
        }
        ResponseType.FAILED -> {
            priradorSdkReady = false
            priradorOtpSubmitter = null
            showProgress(false)
        }
        ResponseType.OTP_AUTO_READ -> response.response?.optString("otp")?.let {
            if (it.length == 6) binding.otpEditText.setText(it)
        }
        ResponseType.VERIFY -> {
            val token = response.response?.optString("token")
            if (response.statusCode == 200 && !token.isNullOrBlank()) {
                verifyWithPriradorToken(token)
            } else {
                // The SDK's check failed: the app's own OTP check is tried instead.
                priradorSdkReady = false
                priradorOtpSubmitter = null
                showProgress(false)
                submitOtp()
            }
        }
        else -> Unit
    }
}

private fun PhoneAuthActivity.submitOtpThroughPrirador() {
    val input = AuthInput().apply {
        authenticationMedium = AuthMedium.PHONE
        phone = binding.phoneNo.text?.toString()
        countryCode = this@submitOtpThroughPrirador.countryCode
        otp = binding.otpEditText.text?.toString()
    }
    showProgress(true)
    lifecycleScope.launch { PriradorLoginCoroutine(input, this@submitOtpThroughPrirador).run() }
}

private fun PhoneAuthActivity.verifyWithPriradorToken(token: String) {
    val model = viewModel ?: return
    val presenter = model.loginPresenter
    val body = AuthRequestBody(
        model.phoneNumber, countryCode, null, verificationId, isResend = false,
        priraDorToken = token, isPriraDorWorking = true
    )
    presenter.cache.addDisposable(
        presenter.api.verifyOtp(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AccessTokenRetryObserver(presenter))
    )
}
