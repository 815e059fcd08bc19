package playback

import app.util.AppUtils

/** Whether the app's playback is paused (AppUtils.isPaused), as the home feed videos read it. */
object PlaybackState {
    val isPaused: Boolean get() = AppUtils.isPaused
}
