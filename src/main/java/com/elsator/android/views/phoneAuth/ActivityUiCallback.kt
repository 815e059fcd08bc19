/*
 * Turns each EventWithIntent into an ActionRunnable, built with the activity and the constant 6,
 * and runs it on the activity's UI thread.
 */
package com.elsator.android.views.phoneAuth

import app.eventbus.EventWithIntent
import app.main.listeners.ActionRunnable

class ActivityUiCallback(
  private val PhoneAuthActivity: PhoneAuthActivity,
) : Function1<EventWithIntent, Unit> {
  override fun invoke(event: EventWithIntent) {
    PhoneAuthActivity.runOnUiThread(ActionRunnable(event, PhoneAuthActivity, 6))
  }
}
