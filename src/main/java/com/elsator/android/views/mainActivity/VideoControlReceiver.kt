/*
 * Turns "VIDEO_control" broadcasts into event-bus video events chosen by the control_type extra.
 * For play and pause it also sets AppUtils.isUploading and asks MainActivity to update its
 * playback state.
 */
package com.elsator.android.views.mainActivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.util.AppUtils

class VideoControlReceiver(private val activity: MainActivity) : BroadcastReceiver() {

    /**
     * A null intent or any other action is ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.also {
            val action = it.action
            if (action == "VIDEO_control") {
                // A missing extra reads as 0. Like any value outside 1 to 4, it matches no branch,
                // so nothing is posted.
                val controlType = intent.getIntExtra("control_type", 0)
                when (controlType) {
                    4 -> {
                        EventBus.post(EventWithArgs(EventType2.NEXT_VIDEO))
                    }
                    3 -> {
                        EventBus.post(EventWithArgs(EventType2.PREV_VIDEO))
                    }
                    1 -> {
                        // The flag is set before posting, so any handler that reads it sees the
                        // new value. updatePlaybackState runs only after the post.
                        AppUtils.isUploading = false
                        EventBus.post(EventWithArgs(EventType2.PLAY_VIDEO))
                        activity.updatePlaybackState()
                    }
                    2 -> {
                        AppUtils.isUploading = true
                        EventBus.post(EventWithArgs(EventType2.PAUSE_VIDEO))
                        activity.updatePlaybackState()
                    }
                }
            }
        }
    }
}
