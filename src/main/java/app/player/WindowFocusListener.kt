/*
 * Sets adjustViewBounds on the video player from window focus: true while the window has focus,
 * false once it loses it.
 */
package app.player

import android.view.ViewTreeObserver

class WindowFocusListener(private val fragment: VideoPlayerFragment) : ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        fragment.binding.videoPlayer.adjustViewBounds = hasFocus
    }
}
