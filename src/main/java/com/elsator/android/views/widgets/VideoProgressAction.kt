/*
 * Called once per tick as a (Long) -> Unit callback, it converts the playing position of
 * ElsatorVideoPlayer to whole seconds and reports it to the listener; the Long argument is not
 * read.
 */
package com.elsator.android.views.widgets

import android.util.Log
import app.player.PlayerEventHandler
import app.util.AppUtils
import java.util.concurrent.TimeUnit

internal class VideoProgressAction(private val player: ElsatorVideoPlayer) :
    Function1<Long, Unit> {

    override fun invoke(l: Long) {
        // Nothing is updated while paused, so seekTime keeps its last value.
        player.also { component ->
            if (component.isPlaying()) {
                component.seekTime =
                    TimeUnit.MILLISECONDS.toSeconds(component.getPlayerCurrentPosition())
                // A position of 10,400 ms gives 10, which fires both the five- and ten-second
                // branches, while 7 fires neither; a second tick within the same second fires them
                // again.
                if (component.seekTime > 0 && component.seekTime % 5 == 0L) {
                    component.getListener()?.let {
                        (it as PlayerEventHandler).onFiveSecondsPlayed(component.seekTime)
                    }
                }
                if (component.seekTime > 0 && component.seekTime % 10 == 0L) {
                    component.getListener()?.let {
                        AppUtils.lastSyncTime = component.seekTime
                    }
                }
                Log.d(component.logTag, "onVideoProgress ----" + component.seekTime)
                component.pendingPosition = component.seekTime

                component.getListener()?.let {
                    (it as PlayerEventHandler).onPlaybackProgress(component.seekTime)
                }
            }
        }
    }

}
