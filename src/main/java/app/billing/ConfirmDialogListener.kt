package app.billing

import app.dialogs.ConfirmDialog

/** Either answer closes the activity's message dialog and forgets it. */
class ConfirmDialogListener(private val activity: PaymentBaseActivity) : ConfirmDialog.BottomSheetListener {
    override fun onConfirm(view: ConfirmDialog) {
        view.dismiss()
        activity.messageDialog = null
    }

    override fun onCancel(view: ConfirmDialog) {
        view.dismiss()
        activity.messageDialog = null
    }
}
