package com.elsator.android.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.tracking.AnalyticsLogger

/**
 * Told by the share chooser which app the user picked; the pick is logged as a share event.
 */
class ShareChosenIntentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val chosen = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        AnalyticsLogger.newEvent("share_app_chosen")
            .putParam("package_name", chosen?.packageName)
            .log()
    }
}
