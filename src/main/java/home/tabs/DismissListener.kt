package home.tabs

import android.content.DialogInterface

/**
 * Dismiss listener that the bottom sheets of several screens set with their own kind (1 main
 * activity consent sheet, 2 UPI apps, 4 premium popup, 5 profile dialogs, 6 player sheets). No
 * kind asks for more than the dismissal itself, so nothing is left to undo here.
 */
class DismissListener(private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
