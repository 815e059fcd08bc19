/*
 * On every broadcast it receives, asks the Freshchat SDK for the unread message count without
 * blocking, and hands the result to a MainNavListener built with this activity and the value 2.
 */
package app.main.listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.views.mainActivity.MainActivity

class UnreadCountReceiver(val activity: MainActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val freshchat = Freshchat.getInstance(activity.applicationContext)
        freshchat.getUnreadCountAsync(MainNavListener(activity, 2))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
