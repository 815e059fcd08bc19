/*
 * Reports paywall video playback to analytics: the primary action logs a "paywall_video_paused"
 * funnel event and the secondary action logs "paywall_video_played". Each event carries only the
 * activity's screen and source screen, and neither action changes any state.
 */
package app.paywall

import com.elsator.android.views.payout.PayWallActivityV8
import app.tracking.AnalyticsLogger
import app.ui.ItemActionListener

class PayWallVideoListener(val activity: PayWallActivityV8) :
    ItemActionListener {
    override fun onPrimaryAction() {

        AnalyticsLogger.newEvent("payment_funnel").apply {
            putParam("status", "paywall_video_paused")
            putParam("screen", activity.screen)
            putParam("source_screen", activity.sourceScreen)
            log()
        }
    }

    override fun onSecondaryAction() {

        AnalyticsLogger.newEvent("payment_funnel").apply {
            putParam("status", "paywall_video_played")
            putParam("screen", activity.screen)
            putParam("source_screen", activity.sourceScreen)
            log()
        }
    }
}
