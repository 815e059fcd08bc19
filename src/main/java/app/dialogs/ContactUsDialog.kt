package app.dialogs

import android.app.Dialog
import android.content.Context

/**
 * The settings screen's contact-us dialog: its two buttons report which way to contact to the
 * listener.
 */
class ContactUsDialog(context: Context, theme: Int) : Dialog(context, theme) {
    interface Listener {
        fun onOptionSelected(dialog: ContactUsDialog, option: Int)
    }

    var listener: Listener? = null
}
