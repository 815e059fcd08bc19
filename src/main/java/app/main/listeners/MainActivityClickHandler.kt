/*
 * Handles taps on two main-screen controls chosen by kind. Kind 0 dismisses the rating bar and
 * logs it, and every other kind opens the support chat after logging and clearing the
 * unread-message badge.
 */
package app.main.listeners

import android.view.View
import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.views.mainActivity.MainActivity
import app.util.ParcelHelpers
import app.tracking.AnalyticsLogger

class MainActivityClickHandler(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = activity

        when (kind) {
            0 -> {
                activity.hideRatingBottomBar()
                AnalyticsLogger.newEvent(
                    "rating_bottom_bar_dismissed"
                ).log()
            }

            else -> {

                AnalyticsLogger.newEvent("freshchat_event").apply {
                    putParam("status", "widget_clicked")
                    // The count is logged before it is reset below, so the event records how many
                    // messages were unread at the tap.
                    ParcelHelpers.putInt(activity.messageCount, this, "message_count")
                }.log()
                activity.messageCount = 0
                activity.binding.messageCountBadge.visibility = View.GONE
                Freshchat.showConversations(
                    activity,
                    activity.buildConversationOptions(activity.config?.freshchatBotTag)
                )
            }
        }
    }
}
