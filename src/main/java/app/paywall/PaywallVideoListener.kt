/*
 * Logs paywall video events to the payment funnel: the primary action records a pause and the
 * secondary one a play, each with the activity's screen and source screen.
 */
package app.paywall

import app.tracking.AnalyticsLogger
import app.ui.ItemActionListener
import com.elsator.android.views.payout.PayWallActivityV10

class PaywallVideoListener(private val activity: PayWallActivityV10) : ItemActionListener {

    override fun onPrimaryAction() {
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", "paywall_video_paused")
            .putParam("screen", activity.screenName)
            .putParam("source_screen", activity.sourceScreen)
            .log()
    }

    override fun onSecondaryAction() {
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", "paywall_video_played")
            .putParam("screen", activity.screenName)
            .putParam("source_screen", activity.sourceScreen)
            .log()
    }
}
