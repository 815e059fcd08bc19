/*
 * Hides the renewal fragment's overlay in two steps. Mode 0 or 1 starts a 300 ms fade and posts a
 * second runner. That runner uses mode 3 or 2, which sets the overlay to GONE.
 */
package app.renewal

import android.os.Handler
import android.view.View
import app.animation.AnimationUtils2

// Modes 0 and 1 fade the overlay out, then post a follow-up that hides it.
internal class DelayedViewUpdater(private val owner: RenewalFragment, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val loader0 = owner.binding.overlayLayout.root
                loader0?.let { AnimationUtils2.animate(it, "FADE_OUT", 300) }
                // The 300 ms delay matches the fade length, so the view is removed just as the
                // fade ends; the no-argument Handler uses the current thread's looper.
                Handler().postDelayed(DelayedViewUpdater(owner, 3), 300)
            }

            1 -> {
                val loader1 = owner.binding.overlayLayout.root
                loader1?.let { AnimationUtils2.animate(it, "FADE_OUT", 300) }
                // Mode 2 takes the else branch, which has the same effect as mode 3.
                Handler().postDelayed(DelayedViewUpdater(owner, 2), 300)
            }

            3 -> {
                val loader3 = owner.binding.overlayLayout.root
                if (loader3 != null) {
                    loader3.visibility = View.GONE
                }
            }

            else -> {
                val tvMessage2 = owner.binding.overlayLayout.root
                if (tvMessage2 != null) {
                    tvMessage2.visibility = View.GONE
                }
            }
        }
    }
}
