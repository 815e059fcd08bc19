/*
 * Routes paywall clicks to one of six behaviours, chosen by the integer given at construction, by
 * reading and writing state on the paywall activity it holds. Each branch logs a "payment_funnel"
 * analytics event built from the activity's screen, source, plan, series and campaign fields, and
 * then acts. Values 0 and 1 close the screen, 2 starts checkout, 3 and 4 clear the coupon and
 * reload plans, and any other value applies a typed coupon. Plan reloads show the loader first, so
 * the buy branch ignores clicks while that loader is visible.
 */
package app.paywall

import android.view.View
import com.elsator.android.R
import com.elsator.android.views.payout.PayWallActivityV8
import app.tracking.AnalyticsLogger
import app.util.AppUtils

/**
 * The action is fixed for each listener, so each clickable role needs its own instance; any value
 * outside 0 to 4 falls through to the coupon-entry branch.
 */
class PayWallClickListener(
    val activity: PayWallActivityV8,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {


        when (action) {

            0 -> {

                // Back handling runs before the "closed" event is logged, so any activity state it
                // changes is already reflected in the event; the skip branch does the reverse.
                activity.handleBackAction()

                AnalyticsLogger.newEvent("payment_funnel").apply {
                    putParam("screen", activity.screen)
                    putParam("status", "closed")
                    putParam("source_screen", activity.sourceScreen)
                    putParam("source_section", activity.sourceSection)
                    // The coupon reported is the one the selected plan says was applied, not the
                    // text in the input field, and it is null when no plan is selected.
                    putParam("coupon_code", activity.selectedPlan?.appliedCouponCode)
                    putParam("series_id", activity.series?.id)
                    putParam("facebook_deep_link", activity.facebookDeepLink)
                    putParam("campaign_uri", activity.campaignUri)
                    log()
                }

                activity.finish()
            }
            1 -> {
                AnalyticsLogger.newEvent("payment_funnel").apply {
                    putParam("screen", activity.screen)
                    putParam("status", "skip_clicked")
                    putParam("source_screen", activity.sourceScreen)
                    putParam("source_section", activity.sourceSection)
                    putParam("coupon_code", activity.selectedPlan?.appliedCouponCode)
                    putParam("series_id", activity.series?.id)
                    putParam("facebook_deep_link", activity.facebookDeepLink)
                    putParam("campaign_uri", activity.campaignUri)
                    log()
                }
                // In the skip branch the event is logged first and back handling follows, the
                // opposite order to branch 0; both exit branches call finish last.
                activity.handleBackAction()
                activity.finish()
            }

            2 -> {

                // Buy clicks are ignored while the loader is showing
                if (activity.binding.emptyStates.isProgressVisible()) return
                // One buy click sends two events: a funnel step with status "buy_click" and a
                // separate "buy_clicked" event carrying the same fields without a status.
                AnalyticsLogger.newEvent("payment_funnel").apply {
                    putParam("status", "buy_click")
                    putParam("screen", activity.screen)
                    putParam("source_screen", activity.sourceScreen)
                    putParam("source_section", activity.sourceSection)
                    putParam("coupon_code", activity.selectedPlan?.appliedCouponCode)
                    putParam("plan_id", activity.selectedPlan?.id)
                    putParam("series_id", activity.series?.id)
                    putParam("facebook_deep_link", activity.facebookDeepLink)
                    putParam("campaign_uri", activity.campaignUri)
                    log()
                }

                AnalyticsLogger.newEvent("buy_clicked").apply {
                    putParam("screen", activity.screen)
                    putParam("source_screen", activity.sourceScreen)
                    putParam("source_section", activity.sourceSection)
                    putParam("coupon_code", activity.selectedPlan?.appliedCouponCode)
                    putParam("plan_id", activity.selectedPlan?.id)
                    putParam("series_id", activity.series?.id)
                    putParam("facebook_deep_link", activity.facebookDeepLink)
                    putParam("campaign_uri", activity.campaignUri)
                    log()
                }

                // A missing series sends null for both the id and the title.
                activity.apiClient.logAddToCart(
                    activity.series?.id,
                    activity.screen,
                    activity.series?.title
                )
                // Checkout receives the currently selected plan, which may be null, along with the
                // current plansLoading flag that branch 3 sets.
                activity.openPlayBillingOrPaymentScreen(
                    activity.selectedPlan,
                    activity.series,
                    activity.screen,
                    activity.sourceScreen,
                    activity.sourceSection,
                    null,
                    activity.plansLoading,
                    null
                )


            }
            3 -> {

                // The stored coupon is cleared before the reload, so the activity no longer holds
                // the removed coupon when refreshed plans come back; the request below also passes
                // null for the coupon.
                activity.couponCode = null
                // Only this branch sets plansLoading; branch 4 leaves it unchanged.
                activity.plansLoading = true


                AnalyticsLogger.newEvent("payment_funnel").apply {
                    putParam("status", "removed")
                    putParam("screen", activity.screen)
                    putParam("source_screen", activity.sourceScreen)
                    putParam("source_section", activity.sourceSection)
                    // This still reads the selected plan from before the reload, so the event
                    // records the coupon being removed rather than null.
                    putParam("coupon_code", activity.selectedPlan?.appliedCouponCode)
                    putParam("plan_id", activity.selectedPlan?.id)
                    putParam("series_id", activity.series?.id)
                    putParam("facebook_deep_link", activity.facebookDeepLink)
                    putParam("campaign_uri", activity.campaignUri)
                    log()
                }

                activity.binding.emptyStates?.showLoader()

                // The reload passes the current plan id and series id; if viewModel is null, no
                // request is made.
                activity.viewModel?.getPremiumPlans(
                    activity.paywallType,
                    false,
                    null,
                    activity.selectedPlan?.id,
                    null,
                    activity.series?.id,
                    activity.sourceScreen,
                    activity.sourceSection,
                    null
                )

            }
            4 -> {

                // This does the same coupon reset as branch 3, but it shows the loader before
                // logging and leaves plansLoading alone.
                activity.couponCode = null

                activity.binding.emptyStates?.showLoader()

                AnalyticsLogger.newEvent("payment_funnel").apply {
                    putParam("status", "coupon")
                    putParam("screen", activity.screen)
                    putParam("source_screen", activity.sourceScreen)
                    putParam("source_section", activity.sourceSection)
                    putParam("coupon_status", "removed")
                    putParam("coupon_code", activity.selectedPlan?.appliedCouponCode)
                    putParam("plan_id", activity.selectedPlan?.id)
                    // Both prices come from the selected plan as it stands before the reload, so
                    // they describe the discount being dropped.
                    putParam(
                        "discounted_amount",
                        activity.selectedPlan?.discountedPrice
                    )
                    putParam(
                        "original_amount",
                        activity.selectedPlan?.originalPrice
                    )
                    putParam("series_id", activity.series?.id)
                    putParam("facebook_deep_link", activity.facebookDeepLink)
                    putParam("campaign_uri", activity.campaignUri)
                    log()
                }

                // activity.couponCode was set to null just above, so the coupon argument here is
                // null, exactly as in branch 3.
                activity.viewModel?.getPremiumPlans(
                    activity.paywallType,
                    false,
                    activity.couponCode,
                    activity.selectedPlan?.id,
                    null,
                    activity.series?.id,
                    activity.sourceScreen,
                    activity.sourceSection,
                    null
                )
            }
            else -> {
                // The coupon is read as raw text from the coupon field in the third item binding.
                val coupon = activity.binding.itemBinding3Holder.couponCodeInput?.text.toString()

                // When this check fails, no event is logged and only a toast is shown.
                if (AppUtils.isNotBlank(coupon)) {
                    AppUtils.hideKeyboardForView(activity.binding.itemBinding3Holder.couponCodeInput)

                    AnalyticsLogger.newEvent("payment_funnel").apply {
                        putParam("status", "entered")
                        putParam("screen", activity.screen)
                        // Only this branch reports screen_type and next_screen_type, taken from
                        // fallbackTag and emptyText, and it sends the typed coupon instead of the
                        // plan's applied one.
                        putParam("screen_type", activity.fallbackTag)
                        putParam("source_section", activity.sourceSection)
                        putParam("next_screen_type", activity.emptyText)
                        putParam("source_screen", activity.sourceScreen)
                        putParam("coupon_code", coupon)
                        putParam("series_id", activity.series?.id)
                        putParam("facebook_deep_link", activity.facebookDeepLink)
                        putParam("campaign_uri", activity.campaignUri)
                        log()
                    }


                    // applyCoupon receives the text exactly as read from the field, untrimmed.
                    activity.applyCoupon(coupon)
                } else {
                    activity.showToast(0, activity.getString(R.string.enter_a_valid_coupon))
                }

            }
        }
    }
}
