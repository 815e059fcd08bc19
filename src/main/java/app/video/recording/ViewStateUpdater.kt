/*
 * Runnable that sets the enabled state of one control. Kind 0 toggles tvSubmit under a
 * CategoryListFragment's root. Any other kind toggles the recorder activity's control button,
 * dimming it to 0.3 alpha when disabled and restoring full opacity when enabled.
 */
package app.video.recording

import android.view.View
import com.elsator.android.R
import com.elsator.android.views.videoCreator.VideoRecorderActivity

internal class ViewStateUpdater(
    private val kind: Int,
    private val target: Any,
    private val enabled: Boolean,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as CategoryListFragment
                fragment.root.findViewById<View>(R.id.tvSubmit).isEnabled = enabled
            }
            else -> {
                val activity = target as VideoRecorderActivity
                activity.binding.controlButton?.isEnabled = enabled
                if (!enabled) {
                    activity.binding.controlButton?.alpha = 0.3f
                } else {
                    activity.binding.controlButton?.alpha = 1f
                }
            }
        }
    }
}
