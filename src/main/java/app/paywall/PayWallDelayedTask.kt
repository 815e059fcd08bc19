/*
 * Hides the paywall's coupon banner in two steps: action 0 fades it out over 300 ms and schedules
 * action 1 to run once the fade ends, which sets the banner to GONE.
 */
package app.paywall

import android.os.Handler
import android.view.View
import app.animation.playAnimation
import com.elsator.android.views.payout.PayWallActivityV8

class PayWallDelayedTask(val activity: PayWallActivityV8, val action: Int) :
    Runnable {
    override fun run() {

        when (action) {
            0 -> {
                activity.binding.itemBinding2Holder.couponBanner?.playAnimation("FADE_OUT", 300L)
                // Hide the view once the fade-out has finished
                Handler().postDelayed(PayWallDelayedTask(activity, 1), 300)
            }
            else -> {
                activity.binding.itemBinding2Holder.couponBanner?.visibility = View.GONE
            }
        }
    }
}
