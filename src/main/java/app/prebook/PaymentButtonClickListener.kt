/*
 * Handles clicks on PaywallFragment buttons, with the action code picking the flow: paying through
 * a chosen UPI app, paying from the UPI info button, the main buy button, closing, and skipping.
 * Each branch logs a payment_funnel event built from the fragment's source, plan, series and show
 * fields before acting. fragment.sourceIndex is shared state: action 0 sets it to 1 on every tap,
 * so after the first tap later taps create a new order through paymentViewModel instead of
 * launching the UPI intent again. Skip always finishes the activity, while close does so only for
 * the daily paywall type.
 */
package app.prebook

import android.view.View
import app.analytics3.AppsFlyerTracker
import app.tracking.AnalyticsLogger
import com.elsator.android.ElsatorApplication
import com.elsator.android.views.payments.PaymentActivityForUPIIntent

class PaymentButtonClickListener(val fragment: PaywallFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                AnalyticsLogger.newEvent("payment_funnel").putParam("status", "buy_click").putParam("screen", "upi_pay_cta")
                        .putParam("source_screen", fragment.sourceScreen)
                        .putParam("source_section", fragment.sourceSection)
                        .putParam("is_curated_series", fragment.series?.isCurated)
                        .putParam("plan_id", fragment.selectedPlan?.id)
                        .putParam("series_id", fragment.series?.id)
                        .putParam("show_slug", fragment.show?.slug)
                        .log()

                // The first tap opens the chosen UPI app directly; later taps create a new order instead
                if (fragment.sourceIndex == 0) {
                    // The icon is cleared on a copy before the app is handed to the launcher, so
                    // selectedUpiApp keeps its own icon; with no selection, null is passed.
                    val upiApp = fragment.selectedUpiApp?.copy(icon = null)
                    PaymentActivityForUPIIntent.IntentLauncher.launch(fragment.requireActivity(), fragment.selectedPlan, fragment.series, fragment.screenName, fragment.sourceScreen, fragment.sourceSection, fragment.show, fragment.orderResponse, upiApp)

                } else {
                    val binding = (fragment.binding)
                    // While the states view reports loading, the tap does nothing, so repeated
                    // taps do not start another createOrder during that time.
                    if (!binding.states.isLoading()) {
                        binding.states.showLoading()
                        fragment.paymentViewModel?.createOrder(fragment.selectedPlan, false)
                    }
                }
                // This is set after either branch, so once action 0 has run, the direct UPI launch
                // is skipped on later taps.
                fragment.sourceIndex = 1

            }

            1 -> {
                AnalyticsLogger.newEvent("payment_funnel").putParam("status", "buy_click").putParam("screen", "upi_info_cta")
                        .putParam("source_screen", fragment.sourceScreen)
                        .putParam("source_section", fragment.sourceSection)
                        .putParam("is_curated_series", fragment.series?.isCurated)
                        .putParam("plan_id", fragment.selectedPlan?.id)
                        .putParam("series_id", fragment.series?.id)
                        .putParam("show_slug", fragment.show?.slug)
                        .log()

                // Passes the fixed "upi_info_cta" as the screen instead of fragment.screenName,
                // matching the screen logged just above.
                fragment.proceedToPayment(fragment.selectedPlan, fragment.series, "upi_info_cta", fragment.sourceScreen, fragment.sourceSection, null, false)

            }

            2 -> {
                AnalyticsLogger.newEvent("payment_funnel").putParam("status", "buy_click").putParam("screen", fragment.screenName)
                        .putParam("source_screen", fragment.sourceScreen)
                        .putParam("source_section", fragment.sourceSection)
                        .putParam("is_curated_series", fragment.series?.isCurated)
                        .putParam("plan_id", fragment.selectedPlan?.id)
                        .putParam("series_id", fragment.series?.id)
                        .putParam("show_slug", fragment.show?.slug)
                        .log()

                // These are the same parameters as the funnel event, logged under buy_clicked,
                // just as in PaymentActionClickListener's buy branch.
                AnalyticsLogger.newEvent("buy_clicked").putParam("screen", fragment.screenName)
                        .putParam("source_screen", fragment.sourceScreen)
                        .putParam("source_section", fragment.sourceSection)
                        .putParam("is_curated_series", fragment.series?.isCurated)
                        .putParam("plan_id", fragment.selectedPlan?.id)
                        .putParam("series_id", fragment.series?.id)
                        .putParam("show_slug", fragment.show?.slug)
                        .log()

                // A new AppsFlyerTracker is built on the application instance for each click,
                // where PaymentActionClickListener uses fragment.getChatClient() for the same
                // call.
                AppsFlyerTracker(ElsatorApplication.getInstance()).logAddToCart(fragment.series?.id, fragment.screenName, fragment.series?.title)

                // The final false takes the place of the isPlanUpdatePending flag that
                // PremiumFragment2 passes here.
                fragment.proceedToPayment(fragment.selectedPlan, fragment.series, fragment.screenName, fragment.sourceScreen, fragment.sourceSection, null, false)

            }

            3 -> {
                AnalyticsLogger.newEvent("payment_funnel").putParam("screen", fragment.screenName).putParam("status", "closed")
                        .putParam("is_curated_series", fragment.series?.isCurated)
                        .putParam("source_screen", fragment.sourceScreen)
                        .putParam("source_section", fragment.sourceSection)
                        .putParam("plan_id", fragment.selectedPlan?.id)
                        .putParam("series_id", fragment.series?.id)
                        .putParam("show_slug", fragment.show?.slug)
                        .log()

                // For the daily paywall, handleBackPress runs and the host activity is finished;
                // any other type only pops the back stack.
                if (fragment.paywallType == "daily") {
                    fragment.handleBackPress()
                    fragment.activity?.finish()
                } else
                    fragment.popBackStackSafely()
            }

            else -> {
                // Skip logs coupon_code and a null campaign_uri in place of the plan, curated and
                // show fields that the other branches log.
                AnalyticsLogger.newEvent("payment_funnel").putParam("screen", fragment.screenName).putParam("status", "skip_clicked")
                        .putParam("source_screen", fragment.sourceScreen)
                        .putParam("source_section", fragment.sourceSection)
                        .putParam("coupon_code", fragment.selectedPlan?.appliedCouponCode)
                        .putParam("series_id", fragment.series?.id)
                        .putParam("campaign_uri", null).log()

                fragment.handleBackPress()
                // activity is read with a safe call, so a fragment no longer attached to an
                // activity runs handleBackPress but finishes nothing.
                fragment.activity?.finish()
            }
        }
    }

}
