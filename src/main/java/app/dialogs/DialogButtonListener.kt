package app.dialogs

import android.view.View

/**
 * One button of the contact-us dialog: tells the dialog's listener which option (0 or 1) was
 * chosen and closes the dialog.
 */
class DialogButtonListener(private val dialog: ContactUsDialog, private val option: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.listener?.onOptionSelected(dialog, option)
        dialog.dismiss()
    }
}
