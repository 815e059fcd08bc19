/*
 * Brightens the phone-auth action button once the number field holds more than nine characters and
 * dims it otherwise.
 */
package app.phoneauth.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.elsator.android.views.phoneAuth.PhoneAuthActivity

class PhoneNumberWatcher(private val activity: PhoneAuthActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Every character counts, including spaces or signs: ten characters brighten the button,
        // nine dim it.
        if (s.length > 9) {
            activity.restoreActionButtonAlpha()
        } else {
            activity.dimActionButton()
        }
    }
    override fun afterTextChanged(s: Editable) {}
}
