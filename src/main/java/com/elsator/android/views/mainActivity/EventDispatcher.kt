/*
 * Forwards each EventWithArgs to MainActivity by running a MainEventRunnable built from it on the
 * UI thread.
 */
package com.elsator.android.views.mainActivity

import app.eventbus.EventWithArgs
import app.main.listeners.MainEventRunnable

class EventDispatcher(private val activity: MainActivity) : (EventWithArgs) -> Unit {
    override fun invoke(eventWithArgs: EventWithArgs) {
        activity.runOnUiThread(MainEventRunnable(eventWithArgs, activity, 0))
    }
}
