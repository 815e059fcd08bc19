package app.prebook

import app.prebook.PaymentViewDelegate
import app.billing.UpiPaymentHelper

/**
 * Passes the listener on as the payment delegate; PremiumEventListener is a PaymentViewDelegate,
 * so one object does both jobs.
 */
class PremiumListenerBinding(val listener: PremiumEventListener) : UpiPaymentHelper(listener) {
    override fun getPaymentDelegate(): PaymentViewDelegate = listener

    interface PremiumEventListener : PaymentViewDelegate
}
