/*
 * Makes the payment helper report to the given sheet listener by overriding listener with it.
 */
package app.paywall

import app.billing.PaymentView
import app.billing.UpiPaymentHelper

class BottomSheetPresenter(val bottomSheetListener: BottomSheetListener) : UpiPaymentHelper(bottomSheetListener) {

    interface BottomSheetListener : PaymentView

    override val listener: PaymentView get() = bottomSheetListener
}
