/*
 * On dismissal, sets the player's controls enabled to the opposite of the lock state saved before
 * the dialog opened, and sets the home screen loading flag to true; every action value takes these
 * same steps.
 */
package app.player

import android.content.DialogInterface

class DialogDismissListener(
    val fragment: VideoPlayerFragment,
    val wasLocked: Boolean,
    val action: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (action) {
            0 -> {
                fragment.binding.videoPlayer.setControlsEnabled(!wasLocked)
                fragment.homeScreen?.setLoading(true)
            }

            else -> {
                fragment.binding.videoPlayer.setControlsEnabled(!wasLocked)
                fragment.homeScreen?.setLoading(true)
            }
        }
    }
}
