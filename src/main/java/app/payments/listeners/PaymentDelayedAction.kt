/*
 * Runs a payload step after a short delay. Mode 0 posts a new instance with the same payload and
 * activity in mode 1, 200 ms later, and any other mode inspects the payload's event type.
 */
package app.payments.listeners

import android.os.Handler
import app.eventbus.EventWithArgs
import app.model.EventType2
import com.elsator.android.views.payments.PaymentActivityV3

class PaymentDelayedAction(
    private val payload: EventWithArgs,
    private val activity: PaymentActivityV3,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Handler() with no arguments binds to the calling thread's Looper, so mode 0 must
                // run on a thread that has one, such as the main thread.
                Handler().postDelayed(PaymentDelayedAction(payload, activity, 1), 200)
            }

            else -> {
                when (payload.eventType) {
                    EventType2.SILENT_NOTIFICATION -> {
                        if (payload.items.isNotEmpty()) {
                        }
                    }

                    else -> {}
                }
            }
        }
    }

}
