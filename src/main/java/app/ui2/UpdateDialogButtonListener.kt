/*
 * Handles the update sheet's buttons: action 0 logs an install click, and any other value logs a
 * later click. Each then dismisses the sheet before calling the matching UpdateDialogListener
 * method.
 */
package app.ui2

import android.view.View
import app.tracking.AnalyticsLogger

class UpdateDialogButtonListener(val dialog: UpdateDialog, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                AnalyticsLogger.newEvent("elsator_app_update")
                    .putParam("status", "app_update_install_clicked")
                    .log()
                // Because the sheet is dismissed first, the listener runs with the sheet already
                // closing.
                this.dialog.dismiss()
                this.dialog.listener.onInstallClicked()
            }
            else -> {
                AnalyticsLogger.newEvent("elsator_app_update")
                    .putParam("status", "app_update_later_clicked")
                    .log()
                this.dialog.dismiss()
                this.dialog.listener.onCancel()
            }
        }
    }
}
