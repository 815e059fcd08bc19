package app.renewal

import app.billing.PaymentViewModel
import app.renewal.RenewalListenerAdapter.RenewalListener

/**
 * Serves as both the payment view model and its own RenewalListener. The argument goes to
 * PaymentViewModel.
 */
class RenewalController(listener: Any) :
    PaymentViewModel(listener), RenewalListener {
    /** Set after the first plans answer, so the default coupon is reported once per view model. */
    var plansLoadedOnce = false
}
