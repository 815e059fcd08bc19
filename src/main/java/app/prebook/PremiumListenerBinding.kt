package app.prebook

import app.billing.PaymentView
import app.billing.UpiPaymentHelper

/**
 * Passes the listener on as the payment view; PremiumEventListener is the PaymentView,
 * so one object does both jobs.
 */
class PremiumListenerBinding(override val listener: PremiumEventListener) : UpiPaymentHelper(listener) {

    interface PremiumEventListener : PaymentView
}
