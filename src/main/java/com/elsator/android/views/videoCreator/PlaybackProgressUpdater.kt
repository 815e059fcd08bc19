/*
 * On each tick, while the cover editor's video view is playing, shows the elapsed whole seconds in
 * the title text. It also moves the seek bar to the current position in milliseconds.
 */
package com.elsator.android.views.videoCreator

import java.util.concurrent.TimeUnit

class PlaybackProgressUpdater(private val activity: VideoEditCoverActivity) : (Long?) -> Unit {
    override fun invoke(timestamp: Long?) {

        val binding = this.activity.binding
        val targetView = binding.videoView

        if (targetView != null && targetView.isPlaying) {
            val current = binding.videoView?.currentPosition ?: 0
            // Seconds are truncated: a position of 2999 ms shows "2".
            val time = "${TimeUnit.MILLISECONDS.toSeconds(current.toLong()).toInt()}"
            binding.titleText?.text = time
            binding.seekBar?.progress = current
        }

    }
}
