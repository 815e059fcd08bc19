/*
 * Handles two buttons on a home feed tab, chosen by kind. The buy button logs two analytics events
 * and a tracker event, each tagged with the tab slug, then opens the paywall using the fragment's
 * config flags. The other button logs the last section index, scrolls the list to the top,
 * collapses the parent's app bar and hides the action button.
 */
package home.tabs

import android.view.View
import app.tracking.AnalyticsLogger
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.payout.PayWallActivityV8

/**
 * [kind] 0 handles the buy CTA; any other value scrolls the feed back to the top.
 */
class HomeTabClickListener(
    private val fragment: HomeInnerTabFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                AnalyticsLogger.newEvent("payment_funnel").apply {
                    putParam("status", "buy_click")
                    // The slug is put straight into the string, so a null tab yields "home_null".
                    putParam("source_screen", "home_${fragment.tab?.slug}")
                    putParam("coupon_code", fragment.selectedPlan?.appliedCouponCode)
                    putParam("plan_id", fragment.selectedPlan?.id)
                    log()
                }
                AnalyticsLogger.newEvent("buy_clicked").apply {
                    putParam("source_screen", "home_${fragment.tab?.slug}")
                    putParam("coupon_code", fragment.selectedPlan?.appliedCouponCode)
                    putParam("plan_id", fragment.selectedPlan?.id)
                    log()
                }

                fragment.appsFlyerTracker.trackEvent(
                    "home_${fragment.tab?.slug}_cta"
                )

                // Both paywall flags fall back to false when config is null. The two screen names
                // differ only in suffix: for example, slug "drama" gives "home_drama_cta" and
                // "home_drama_series".
                PayWallActivityV8.launch(
                    isDirectToVip = fragment.config?.showTrialPlanPaywall ?: false,
                    flagCheck = fragment.config?.freeTrialPaywall ?: false,
                    context = fragment.requireContext(),
                    screen = "home_${fragment.tab?.slug}_cta",
                    sourceScreen = "home_${fragment.tab?.slug}_series",
                    null,
                    sourceSection = "",
                )
            }

            else -> {
                AnalyticsLogger.newEvent("home_scroll_back_to_top").apply {
                    putParam("last_section_index", fragment.lastSectionIndex)
                    putParam("tab", fragment.tab?.slug)
                    log()
                }
                fragment.binding.rcvAll.smoothScrollToPosition(0)
                // The parent is only cast after this check, so a fragment with no parent or a
                // different parent skips the app bar step.
                if (fragment.parentFragment is HomeFragment) {
                    (fragment.parentFragment as HomeFragment).collapseAppBar()
                }
                fragment.binding.actionButton.hide()
            }
        }
    }
}
