/*
 * Runs a two-step hide of the fragment's coupon banner: action 0 starts a 300 ms fade and posts a
 * new instance with action 1 after 300 ms, which sets the banner GONE.
 */
package app.prebook

import android.os.Handler
import android.view.View
import app.animation.playAnimation

class HideViewRunnable(val fragment: PremiumFragment2, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Fade the layout out, then hide it once the animation has run
                fragment.binding.itemBinding2Holder.couponBanner?.let { it.playAnimation("FADE_OUT", 300) }
                Handler().postDelayed(HideViewRunnable(fragment, 1), 300)
            }

            else -> {
                fragment.binding.itemBinding2Holder.couponBanner?.visibility = View.GONE
            }
        }
    }

}
