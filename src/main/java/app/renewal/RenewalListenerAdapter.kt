package app.renewal

import app.billing.PaymentView
import app.billing.UpiPaymentHelper

/**
 * Narrows the helper's listener to the RenewalController passed in. getListener hands it back as a
 * PaymentView.
 */
class RenewalListenerAdapter(listener: RenewalController) :
    UpiPaymentHelper(listener) {
    private val listener: RenewalListener

    init {
        this.listener = listener
    }

    public override fun getListener(): PaymentView {
        return listener
    }

    interface RenewalListener : PaymentView
}
