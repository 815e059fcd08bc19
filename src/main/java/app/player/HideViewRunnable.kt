/*
 * Posted as a Runnable to hide one home screen view: action 0 removes the progress bar from
 * layout, and any other value removes the loading animation.
 */
package app.player

import android.view.View
import app.databinding.HomeScreenBinding

class HideViewRunnable(
    val binding: HomeScreenBinding,
    val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                binding.progressBar.visibility = View.GONE
            }

            else -> {
                binding.loadingAnimation.visibility = View.GONE
            }
        }
    }
}
