/*
 * Opens the premium tab, then forwards plan details to premiumFragment, in two stages selected by
 * run. Stage 0 switches the pager only for a loaded non-premium user and schedules stage 1 one
 * second later, and always calls onTabNavigation. Stage 1 reads premiumPlanId.element when it
 * runs, so updates to the shared ObjectRef during the delay are picked up.
 */
package app.main.listeners

import android.os.Handler
import app.model.NavTab
import com.elsator.android.views.mainActivity.MainActivity
import kotlin.jvm.internal.Ref

class PremiumPlanRunnable(
    private val activity: MainActivity,
    private val title: String?,
    private val subtitle: String?,
    private val source: String?,
    private val screen: String?,
    private val premiumPlanId: Ref.ObjectRef<Int?>,
    private val run: Int

) : Runnable {
    override fun run() {
        when (run) {
            0 -> {
                if (activity.user != null && !activity.user!!.isPremium) {
                    activity.binding.viewPager.currentItem = NavTab.PREMIUM.id
                    Handler().postDelayed(
                        PremiumPlanRunnable(
                            activity, title, subtitle, source, screen, premiumPlanId, 1
                        ), 1000
                    )
                }
                activity.onTabNavigation()
            }

            else -> {
                // Null title or subtitle is sent as an empty string.
                activity.premiumFragment?.sendEvent(title ?: "", subtitle ?: "", source, premiumPlanId.element, screen
                )
            }
        }
    }
}
