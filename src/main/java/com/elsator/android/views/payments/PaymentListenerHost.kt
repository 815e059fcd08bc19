package com.elsator.android.views.payments

import app.billing.PaymentView
import app.billing.UpiPaymentHelper

/**
 * Wraps the given view in UpiPaymentHelper.
 */
class PaymentListenerHost(view: PaymentView) : UpiPaymentHelper(view) {
    /**
     * Adds no members to PaymentView.
     */
    interface PaymentEventListener : PaymentView
}
