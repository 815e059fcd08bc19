/*
 * Handles back presses on the phone-auth screen and is enabled from the moment it is created. It
 * ignores back while a loading or progress view is showing. From the phone step it closes the
 * screen; from the OTP step it logs a "login_flow" event and returns to phone input; in any other
 * state it closes the screen.
 */
package app.phoneauth.callbacks

import android.view.View
import androidx.activity.OnBackPressedCallback
import app.tracking.AnalyticsLogger
import com.elsator.android.views.phoneAuth.PhoneAuthActivity

class PhoneAuthBackCallback(private val activity: PhoneAuthActivity) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // A null view gives a null visibility, which never equals VISIBLE, so a missing view does
        // not block back.
        if (activity.binding.loadingView?.visibility == View.VISIBLE) {
            return
        }
        if (activity.binding.progressView?.visibility == View.VISIBLE) {
            return
        }
        if (activity.binding.phoneInputLayout?.visibility == View.VISIBLE) {
            activity.finish()
        } else if (activity.binding.otpInputLayout?.visibility == View.VISIBLE) {
            AnalyticsLogger.newEvent("login_flow").apply {
                putParam("type", activity.loginType)
                putParam("new_user", activity.newUser)
                putParam("status", "otp_enter_back_clicked")
                putParam("facebook_deep_link", activity.facebookDeepLink)
                putParam("campaign_uri", activity.campaignUri)
                log()
            }
            activity.showPhoneInput(true)
        } else {
            activity.finish()
        }
    }
}
