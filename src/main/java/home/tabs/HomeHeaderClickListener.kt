/*
 * Handles every click in the home header with one class, using kind to choose the action: open
 * search, switch pager page, handle the logo, open the profile, or close a subscription strip.
 */
package home.tabs

import android.view.View
import app.profile.ProfileFragment
import app.tracking.AnalyticsLogger
import com.elsator.android.views.mainActivity.MainActivity

class HomeHeaderClickListener(
    private val owner: HomeFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (owner.activity is MainActivity) {
                    owner.openSearchSeries("search-clicked", "home_search_icon")
                }
            }

            1 -> {
                // The clicked view's tag must hold the target page index as an Int. The page
                // switches without animation.
                owner.binding.pager.setCurrentItem(view.tag as Int, false)
            }

            2 -> {
                if (owner.activity is MainActivity) {
                    owner.openSearchSeries("search-bar-clicked", "home_search_bar")
                }
            }

            3 -> {
                (owner.activity as MainActivity).handleLogoClick(null, "home", "app_logo")
            }

            4 -> {
                // With no user loaded, the profile opens with id -1.
                val profileF = ProfileFragment.newInstance(owner.user?.id ?: -1, "home_user_icon")
                owner.addFragmentToMain(profileF, "s")
            }

            5 -> {
                AnalyticsLogger.logEvent("home_7_day_trial_strip", "status", "restart_subscription_strip_closed")
                owner.binding.strip.rootLayout.visibility = View.GONE
            }

            6 -> {
                AnalyticsLogger.logEvent("home_trial_last_day_strip", "status", "trial_last_day_strip_closed")
                owner.binding.strip.rootLayout.visibility = View.GONE
            }

            else -> {
                // Any kind other than 0 to 6 lands here, so it logs the update-plan close event
                // before hiding the strip.
                AnalyticsLogger.logEvent("update_plan_strip", "status", "closed")
                owner.binding.strip.rootLayout.visibility = View.GONE
            }
        }
    }
}
