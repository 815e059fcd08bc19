/*
 * Handles the keyboard Done action on the phone-auth screen, with mode choosing the field. Mode 0
 * submits the OTP once at least six characters are typed, mode 1 sends an OTP for a valid phone
 * number or shows a toast otherwise, and any other mode submits the name. Every branch returns
 * false, so the action is not reported as consumed.
 */
package app.phoneauth.callbacks

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.elsator.android.R
import com.elsator.android.views.phoneAuth.PhoneAuthActivity

class PhoneAuthEditorActionListener(
    private val activity: PhoneAuthActivity,
    private val mode: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (mode) {
            0 -> {
                if ((actionId == EditorInfo.IME_ACTION_DONE)
                    && (activity.binding.otpEditText?.getText()?.toString()?.length ?: 0) >= 6
                ) {
                    activity.submitOtp()
                }
                return false
            }
            1 -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val num = activity.binding.phoneEditText?.text?.toString()
                    // The number needs more than nine characters, all of them digits: "9876543210"
                    // passes, while "98765 43210" fails the digit check and shows the toast.
                    if (num?.length!! > 9 && TextUtils.isDigitsOnly(num)) activity.sendOtp()
                    else activity.showToast(0,activity.getString(R.string.enter_valid_number))
                }
                return false
            }
            else -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.submitName()
                }
                return false
            }
        }

    }
}
