/*
 * The kind value selects one of two UI updates on VideoPlayerFragment. Kind 0 hides the overlay,
 * controls and footer and shows two icons; any other kind stops and hides refreshAnimation. Each
 * branch checks that the fragment is still added before touching binding.
 */
package app.player

import android.view.View

class PlayerTask(private val fragment: VideoPlayerFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            if (fragment.isAdded) {
                fragment.binding.overlayBinding.root.visibility = View.GONE
                fragment.binding.iconFourteen.visibility = View.VISIBLE
                fragment.binding.iconFifteen.visibility = View.VISIBLE
                fragment.binding.controlsLayout.visibility = View.GONE
                fragment.binding.footerLayout.visibility = View.GONE
            }
        } else {
            val activity = fragment.activity
            // This branch also requires a non-null activity that is not finishing.
            if (activity != null && !activity.isFinishing && fragment.isAdded) {
                fragment.binding.refreshAnimation.cancelAnimation()
                fragment.binding.refreshAnimation.visibility = View.GONE
            }
        }
    }
}
