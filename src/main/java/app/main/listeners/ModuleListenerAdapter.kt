/*
 * Adds nothing to UpiPaymentHelper and only passes the PaymentView on to its constructor.
 */
package app.main.listeners

import app.billing.PaymentView
import app.billing.UpiPaymentHelper

class ModuleListenerAdapter(view: PaymentView) : UpiPaymentHelper(view) {
}
