/*
 * When the dialog it listens to is dismissed, shows the play icon on the owner's video player.
 */
package app.prebook

import android.content.DialogInterface

class SyllabusDismissListener(private val owner: PremiumTabFragment) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        val binding = owner.binding
        binding.videoPlayer.showPlayIcon()
    }
}
