/*
 * Binds UpiPaymentHelper to a given PaymentView and declares a callback interface that only
 * extends PaymentView.
 */
package app.payments.listeners

import app.billing.PaymentView
import app.billing.UpiPaymentHelper

class PaymentModuleListener(view: PaymentView) :
    UpiPaymentHelper(view) {

    interface PaymentModuleCallbacks : PaymentView
}
