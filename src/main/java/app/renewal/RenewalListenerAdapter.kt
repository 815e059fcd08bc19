/*
 * Stores the renewal controller as the UPI helper's listener, narrowed to the RenewalListener
 * type, which extends PaymentView.
 */
package app.renewal

import app.billing.PaymentView
import app.billing.UpiPaymentHelper

class RenewalListenerAdapter(listener: RenewalController) :
    UpiPaymentHelper(listener) {
    override val listener: RenewalListener

    init {
        this.listener = listener
    }

    interface RenewalListener : PaymentView
}
