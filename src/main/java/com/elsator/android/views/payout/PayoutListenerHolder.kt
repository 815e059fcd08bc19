/*
 * Wraps a PayoutListenerImpl in UpiPaymentHelper and hands that same object back as the helper's
 * PaymentView listener.
 */
package com.elsator.android.views.payout

import app.billing.PaymentView
import app.billing.UpiPaymentHelper

class PayoutListenerHolder(
  private val payoutListener: PayoutListenerImpl,
) : UpiPaymentHelper(payoutListener) {
  override val listener: PaymentView get() = payoutListener

  interface PayoutListener : PaymentView
}
