/*
 * Keeps the phone-auth action button at full alpha only while the code field holds exactly six
 * characters, dimming it for any other length.
 */
package app.phoneauth.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.elsator.android.views.phoneAuth.PhoneAuthActivity

class OtpInputWatcher(private val activity: PhoneAuthActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null text counts as length 0; seven characters also dim the button.
        val length = s?.length ?: 0
        // the OTP has 6 digits
        if (length == 6) {
            activity.restoreActionButtonAlpha()
        } else {
            activity.dimActionButton()
        }
    }
    override fun afterTextChanged(s: Editable?) {}
}
