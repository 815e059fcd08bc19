/*
 * Re-runs an event bus result in two passes: type 0 re-posts a type-1 copy of itself 200 ms later,
 * and type 1 reloads the home tabs for RENEWAL_SUBSCRIPTION events when AppPrefs.isToday is false
 * for "subs_popup_shown_date".
 */
package home.tabs

import android.os.Handler
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.prefs.AppPrefs

internal class DelayedActionRunnable(private val event: EventWithArgs, private val fragment: HomeFragment, private val type: Int) : Runnable {
    override fun run() {
        if (type == 0) {
            // Handler() binds to the calling thread's Looper, which is the UI thread when this is
            // started from ResultDispatchLambda.
            Handler().postDelayed(DelayedActionRunnable(event, fragment, 1), 200L)
            return
        }

        when (event.eventType) {
            EventType2.RENEWAL_SUBSCRIPTION -> {
                if (!AppPrefs.isToday("subs_popup_shown_date")) {
                    fragment.viewModel?.let { it1 ->
                        fragment.isFromNotification()
                        it1.loadTabs()
                    }
                }
            }
            else -> {}
        }
    }
}
