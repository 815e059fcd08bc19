/*
 * Brightens the sign-up action once the typed name is longer than two characters and dims it
 * otherwise; the activity's config and view model decide whether a gender pick is also required.
 */
package app.phoneauth.callbacks

import android.text.Editable
import android.text.TextWatcher
import app.ui.ViewUtils
import com.elsator.android.views.phoneAuth.PhoneAuthActivity

class NameInputWatcher(private val activity: PhoneAuthActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.length > 2) {
            // when gender selection is shown, a gender must be picked as well
            val canContinue =
                activity.config2?.showGenderSelectionOnSignup != true ||
                    activity.viewModel?.selectedGender != null ||
                    activity.config2?.showGenderSelectionOnSignup == null
            // The error warning is hidden for any name over two characters, even when canContinue
            // is false and the button keeps its earlier alpha.
            ViewUtils.hide(activity.binding.nameErrorWarn)
            if (canContinue) {
                activity.restoreActionButtonAlpha()
            }
        } else {
            activity.dimActionButton()
        }
    }
    override fun afterTextChanged(s: Editable) {}
}
