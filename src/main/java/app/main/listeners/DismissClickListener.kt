package app.main.listeners

import android.app.Dialog
import android.view.View

/** Closes the sheet it is set on. The kind says which sheet it closes; each closes the same way. */
class DismissClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
