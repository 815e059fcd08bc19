/*
 * Finishes the player activity on back press; the callback is enabled from construction, so it
 * takes back presses at once.
 */
package app.navigation

import androidx.activity.OnBackPressedCallback
import com.elsator.android.videoplayer.VideoPlayerActivity

class VideoPlayerBackCallback(val activity: VideoPlayerActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
