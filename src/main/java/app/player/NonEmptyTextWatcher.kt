/*
 * Enables the feedback dialog's action button only while its text is not blank, and shows it at
 * half opacity and disabled otherwise.
 */
package app.player

import android.text.Editable
import android.text.TextWatcher
import app.databinding.FeedbackDialogBinding
import app.util.AppUtils

class NonEmptyTextWatcher(val binding: FeedbackDialogBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Checked on every edit, so typing, pasting or deleting text updates the button at once.
        if (AppUtils.isNotBlank(s.toString())) {
            binding.actionButton.alpha = 1f
            binding.actionButton.isEnabled = true
        } else {
            binding.actionButton.alpha = 0.5f
            binding.actionButton.isEnabled = false
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
