/*
 * Click handler that dismisses the given SubscriptionCancelDialog; every flag value, zero or not,
 * reaches the same dismiss call.
 */
package app.subscription.dialogs

import android.view.View

class DismissClickListener(val view: SubscriptionCancelDialog, val flag: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (flag) {
            0 -> {
                view.dismiss()
            }

            else -> {
                view.dismiss()
            }
        }
    }

}
