/*
 * Callback that ignores its Long argument and logs the current playback position of whichever
 * player the given VideoTestActivity is using.
 */
package com.elsator.android.views

import android.util.Log
import android.view.View
import kotlin.jvm.internal.Lambda

internal class VideoPositionLogger(val activity: VideoTestActivity) : Lambda<Unit>(1),
    Function1<Long?, Unit> {
    override fun invoke(it: Long?) {
        // When the player view is visible its own player is checked; otherwise the activity's
        // separate player is used.
        if (activity.binding?.videoPlayerView?.visibility == View.VISIBLE) {
            if (activity.binding?.videoPlayerView?.player?.isPlaying == true) {
                Log.d("VideoPlayerView1", "${activity.binding?.videoPlayerView?.currentPosition}")
            }
        } else if (activity.player?.isPlaying == true) {
            Log.d("VideoPlayerView", "${activity.player?.currentPosition}")
        }
    }
}
