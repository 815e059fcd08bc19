package app.main.listeners

import android.view.View
import com.elsator.android.views.mainActivity.MainActivity
import com.freshchat.consumer.sdk.FreshchatCallbackStatus
import com.freshchat.consumer.sdk.UnreadCountCallback

/**
 * Receives the chat's unread count for the main screen (UnreadCountReceiver passes kind 2): keeps
 * the count on the activity and shows its badge while there are unread messages.
 */
class MainNavListener(val activity: MainActivity, val kind: Int) : UnreadCountCallback {
    override fun onResult(status: FreshchatCallbackStatus, unreadCount: Int) {
        if (status != FreshchatCallbackStatus.STATUS_SUCCESS || activity.isFinishing) return
        activity.messageCount = unreadCount
        activity.binding.messageCountBadge.text = unreadCount.toString()
        activity.binding.messageCountBadge.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
    }
}
