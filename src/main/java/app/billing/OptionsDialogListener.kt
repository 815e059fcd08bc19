package app.billing

import app.ui.FloatingBottomDialogItem

/** Hands the tapped option of the options sheet, with its index, to the screen's listener. */
class OptionsDialogListener(
    private val activity: PaymentBaseActivity,
    private val listener: (Int, FloatingBottomDialogItem) -> Unit
) : (Any, Any) -> Unit {
    override fun invoke(index: Any, item: Any) {
        if (activity.isFinishing) return
        listener(index as Int, item as FloatingBottomDialogItem)
    }
}
