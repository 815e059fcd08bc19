/*
 * Adapter callbacks for the notification list. Page requests are forwarded to the presenter's
 * repository. Item taps log an event, open the item's uri as a deep link through MainActivity and
 * mark the tapped row as read. Visibility changes show or hide the scroll-back button.
 */
package app.notifications

import android.content.Intent
import android.net.Uri
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.views.commonAdapter.NotificationAdapter
import com.elsator.android.views.mainActivity.MainActivity

class NotificationItemListener(
    private val fragment: NotificationCentreFragment,
) : NotificationAdapter.NotificationListener {

    override fun onAction(page: Int) {
        fragment.viewModel?.repository2?.loadNotifications(page)
    }

    override fun onItemClick(
        position: Int,
        item: Any,
    ) {
        // Only a MainActivity can handle the deep link, so taps are ignored in any other host.
        if ((fragment.activity == null) || (fragment.activity !is MainActivity)) {
            return
        }

        if (item is NotificationCentre) {
            AnalyticsLogger.newEvent("notification_centre_actions")
                .putParam("status", "item-clicked")
                .putParam("uri", item.uri)
                .putParam("type", item.type)
                .putParam("notification_id", item.notification_id)
                .log()

            if (item.uri != null) {
                val deepLinkIntent = Intent()
                deepLinkIntent.data = Uri.parse(item.uri)
                (fragment.activity as MainActivity).handleDeepLink(deepLinkIntent, "notification")
            }

            // The row is checked again in the current adapter before it is marked as read and
            // redrawn.
            fragment.adapter?.let { adapter ->
                if (adapter.items[position] is NotificationCentre) {
                    (adapter.items[position] as NotificationCentre).markAsRead()
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        fragment.binding.run {
            // Pairs with NavClickListener, which hides the button again after scrolling back.
            if (isVisible) {
                fab?.show()
            } else {
                fab?.hide()
            }
        }
    }
}
