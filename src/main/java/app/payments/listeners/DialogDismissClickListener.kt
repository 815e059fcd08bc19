/*
 * Dismisses the given dialog on click; every type value leads to the same dismiss call.
 */
package app.payments.listeners

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(private val dialog: Dialog,private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }
            else -> dialog.dismiss()

        }

    }

}
