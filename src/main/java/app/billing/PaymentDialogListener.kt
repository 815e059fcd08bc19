/*
 * Drives the payment activity's messageDialog from share progress, then shows the confirm dialog
 * on finish.
 */
package app.billing

import app.tracking.ShareManager

class PaymentDialogListener(val activity: PaymentBaseActivity) : ShareManager.ShareCallback {

    override fun onStart() {
        if (!activity.isFinishing) {
            if (activity.messageDialog != null) {
                activity.messageDialog!!.dismiss()
            }
            activity.messageDialog = null
        }
    }

    override fun onProgress(position: Int) {
        if (!activity.isFinishing) {
            // After onStart has cleared messageDialog, this call does nothing until the field is
            // set again.
            activity.messageDialog?.setProgress(position)
        }
    }

    override fun onFinish() {
        activity.showConfirmDialog()
    }
}
