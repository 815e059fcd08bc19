/*
 * Confirm-dialog callbacks for the update popup. Confirming asks the Play AppUpdateManager to
 * complete the update and then dismisses the dialog; cancelling only dismisses it.
 */
package app.ui2

import app.dialogs.ConfirmDialog
import com.elsator.android.views.UpdatePopupActivity

class InAppUpdateCallback(private val activity: UpdatePopupActivity) : ConfirmDialog.BottomSheetListener {

    override fun onConfirm(view: ConfirmDialog) {
        // If updateManager or appUpdateManager is null, nothing is called, but the dialog is still
        // dismissed.
        activity.updateManager?.appUpdateManager?.completeUpdate()
        view.dismiss()
    }

    override fun onCancel(view: ConfirmDialog) {
        view.dismiss()
    }

}
