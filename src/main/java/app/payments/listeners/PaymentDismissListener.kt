/*
 * Hides the payment activity's keyboard when the attached dialog is dismissed; every type value
 * takes the same action.
 */
package app.payments.listeners

import android.content.DialogInterface
import app.util.AppUtils
import com.elsator.android.views.payments.PaymentActivityV3

class PaymentDismissListener(
    private val activity: PaymentActivityV3,
    private val type: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                AppUtils.hideKeyboard(activity)
            }
            else -> {
                AppUtils.hideKeyboard(activity)
            }
        }
    }

}
