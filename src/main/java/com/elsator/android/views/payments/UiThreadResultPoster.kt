/*
 * Forwards each event result to the activity's UI thread by running a PaymentDelayedAction built
 * from that result, the activity and 0.
 */
package com.elsator.android.views.payments

import app.payments.listeners.PaymentDelayedAction
import app.eventbus.EventWithArgs

class UiThreadResultPoster(private val activity: PaymentActivityV3) : Function1<EventWithArgs, Unit> {
    override fun invoke(result: EventWithArgs) {
        activity.runOnUiThread(PaymentDelayedAction(result, activity, 0))
    }
}
