package com.elsator.android.views.payments

import app.payments.listeners.PaymentDelayedAction
import app.eventbus.EventWithArgs as PaymentResult

/**
 * Routes each payment result through runOnUiThread, so any calling thread can hand one over.
 */
class UiThreadResultPoster(private val activity: PaymentActivityV3) : Function1<PaymentResult, Unit> {
    override fun invoke(result: PaymentResult) {
        activity.runOnUiThread(PaymentDelayedAction(result, activity, 0))
    }
}
