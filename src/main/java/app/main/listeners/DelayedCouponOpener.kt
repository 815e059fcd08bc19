package app.main.listeners

import com.elsator.android.views.mainActivity.MainActivity
import kotlin.jvm.internal.Ref

/**
 * Opens the premium page after a coupon link, posted by MainNavigationListener once the premium
 * tab has been handed the coupon code.
 */
class DelayedCouponOpener(
    val activity: MainActivity,
    val from: String?,
    val type: String?,
    val couponCode: String?,
    val timer: String?,
    val planPos: Ref.ObjectRef<Int?>,
    val kind: Int
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        activity.openPremiumPage(null, from ?: "deeplink")
    }
}
