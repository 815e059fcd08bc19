/*
 * Counts down 60 seconds in one-second ticks and shows the remaining seconds on the disabled
 * resend button. When the count ends, it clears the activity's timer reference and enables the
 * button again.
 */
package app.phoneauth.callbacks

import android.os.CountDownTimer
import com.elsator.android.R
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import java.util.concurrent.TimeUnit

class ResendOtpTimer(private val activity: PhoneAuthActivity) :
    CountDownTimer(60000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // toSeconds truncates, so 59,400 ms left is shown as 59.
        val sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        activity.binding.timerText.text = activity.getString(R.string.in_x_seconds)
        activity.binding.resendButton.text = "$sec Seconds"
        activity.binding.resendButton.isEnabled = false
    }

    override fun onFinish() {
        // onFinish does not run after cancel(), so a cancelled timer leaves otpTimer set.
        activity.otpTimer = null
        activity.binding.timerText.text = activity.getString(R.string.get_otp)
        activity.binding.resendButton.text = activity.getString(R.string.resend)
        activity.binding.resendButton.isEnabled = true
    }
}
