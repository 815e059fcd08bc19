/*
 * Handles the paywall's click actions, with the constructor's step choosing close, skip, UPI pay,
 * UPI info or the default buy behaviour. Each branch logs at least one AnalyticsLogger event built
 * from fields held on the activity. Exit branches call handleBack and finish on the activity.
 * Purchase branches hand off to the UPI intent launcher, the payment view model or
 * openPlayBillingOrPaymentScreen. The UPI attempt count lives on the activity, so it persists
 * across listener instances.
 */
package app.paywall

import android.view.View
import app.tracking.AnalyticsLogger
import com.elsator.android.views.payments.PaymentActivityForUPIIntent
import com.elsator.android.views.payout.PayWallActivityV10

class PaywallActionListener(
    private val activity: PayWallActivityV10,
    private val step: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Steps 0 and 1 run identical code, and any value outside 0 to 4, such as 5 or -1, falls
        // to the buy branch.
        when (step) {
            0 -> {
                // Back handling runs before the close event is built, so the logged fields show
                // the activity state after handleBack, unlike step 2.
                activity.handleBack()
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("screen", activity.screenName)
                    .putParam("status", "closed")
                    .putParam("source_screen", activity.sourceScreen)
                    .putParam("source_section", activity.sourceSection)
                    .putParam("coupon_code", activity.premiumPlan?.appliedCouponCode)
                    .putParam("series_id", activity.series?.id)
                    .putParam("facebook_deep_link", activity.facebookDeepLink)
                    .putParam("campaign_uri", activity.campaignUri)
                    .log()
                activity.finish()
            }
            1 -> {
                activity.handleBack()
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("screen", activity.screenName)
                    .putParam("status", "closed")
                    .putParam("source_screen", activity.sourceScreen)
                    .putParam("source_section", activity.sourceSection)
                    .putParam("coupon_code", activity.premiumPlan?.appliedCouponCode)
                    .putParam("series_id", activity.series?.id)
                    .putParam("facebook_deep_link", activity.facebookDeepLink)
                    .putParam("campaign_uri", activity.campaignUri)
                    .log()
                activity.finish()
            }
            2 -> {
                // The skip event is logged first, while the activity state is untouched, and only
                // then do back handling and finish run.
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("screen", activity.screenName)
                    .putParam("status", "skip_clicked")
                    .putParam("source_screen", activity.sourceScreen)
                    .putParam("source_section", activity.sourceSection)
                    .putParam("coupon_code", activity.premiumPlan?.appliedCouponCode)
                    .putParam("series_id", activity.series?.id)
                    .putParam("facebook_deep_link", activity.facebookDeepLink)
                    .putParam("campaign_uri", activity.campaignUri)
                    .log()
                activity.handleBack()
                activity.finish()
            }
            3 -> {
                val a = activity
                // The screen param is the fixed "upi_pay_cta" rather than the activity's
                // screenName, and this event is logged on every tap, even when nothing else
                // happens.
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("screen", "upi_pay_cta")
                    .putParam("status", "buy_click")
                    .putParam("source_screen", a.sourceScreen)
                    .putParam("source_section", a.sourceSection)
                    .putParam("coupon_code", a.premiumPlan?.appliedCouponCode)
                    .putParam("series_id", a.series?.id)
                    .putParam("facebook_deep_link", a.facebookDeepLink)
                    .putParam("campaign_uri", a.campaignUri)
                    .log()
                // Only the first tap launches the UPI intent: at count 0 it launches and the count
                // becomes 1, and the next tap at count 1 creates an order and the count becomes 2.
                if (a.upiAttemptCount == 0) {
                    // The launcher gets a copy of the UPI app detail with its icon set to null, or
                    // null when the activity holds none.
                    val upiDetail = a.upiAppDetail?.copy(icon = null)
                    PaymentActivityForUPIIntent.IntentLauncher.launch(
                        a, a.premiumPlan, a.series, "upi_pay_cta",
                        a.sourceScreen, a.sourceSection, null,
                        a.orderResponse, upiDetail
                    )
                } else {
                    // Repeat attempts request a new order instead of relaunching the UPI intent
                    if (!a.binding.emptyStates.isProgressVisible()) {
                        // Showing progress before createOrder makes later taps skip the request
                        // while it stays visible; with a null paymentViewModel the progress shows
                        // but no order is sent.
                        a.binding.emptyStates.showProgress()
                        a.paymentViewModel?.createOrder(a.premiumPlan, false)
                    }
                }
                // The count rises on every tap, including taps where progress was already visible
                // and no order was requested.
                a.upiAttemptCount++
            }
            4 -> {
                val a = activity
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("screen", "upi_info_cta")
                    .putParam("status", "buy_click")
                    .putParam("source_screen", a.sourceScreen)
                    .putParam("source_section", a.sourceSection)
                    .putParam("coupon_code", a.premiumPlan?.appliedCouponCode)
                    .putParam("series_id", a.series?.id)
                    .putParam("facebook_deep_link", a.facebookDeepLink)
                    .putParam("campaign_uri", a.campaignUri)
                    .log()
                // Unlike the default buy branch, this opens the billing or payment screen without
                // checking progress visibility, and it passes "upi_info_cta" as the screen.
                a.openPlayBillingOrPaymentScreen(
                    a.premiumPlan, a.series, "upi_info_cta",
                    a.sourceScreen, a.sourceSection, null, false, a.subscriptionBreakdown
                )
            }
            else -> {
                val a = activity
                // While progress is visible the tap is dropped entirely: no events, no add-to-cart
                // call and no navigation.
                if (!a.binding.emptyStates.isProgressVisible()) {
                    AnalyticsLogger.newEvent("payment_funnel")
                        .putParam("status", "buy_click")
                        .putParam("screen", a.screenName)
                        .putParam("source_screen", a.sourceScreen)
                        .putParam("source_section", a.sourceSection)
                        .putParam("coupon_code", a.premiumPlan?.appliedCouponCode)
                        .putParam("plan_id", a.premiumPlan?.id)
                        .putParam("series_id", a.series?.id)
                        .putParam("facebook_deep_link", a.facebookDeepLink)
                        .putParam("campaign_uri", a.campaignUri)
                        .log()
                    AnalyticsLogger.newEvent("buy_clicked")
                        .putParam("screen", a.screenName)
                        .putParam("source_screen", a.sourceScreen)
                        .putParam("source_section", a.sourceSection)
                        .putParam("coupon_code", a.premiumPlan?.appliedCouponCode)
                        .putParam("plan_id", a.premiumPlan?.id)
                        .putParam("series_id", a.series?.id)
                        .putParam("facebook_deep_link", a.facebookDeepLink)
                        .putParam("campaign_uri", a.campaignUri)
                        .log()
                    // Add-to-cart goes through the activity's apiClient with the series id, screen
                    // name and series title, before the payment screen opens.
                    a.apiClient.logAddToCart(a.series?.id, a.screenName, a.series?.title)
                    a.openPlayBillingOrPaymentScreen(
                        a.premiumPlan, a.series, a.screenName,
                        a.sourceScreen, a.sourceSection, null, false, a.subscriptionBreakdown
                    )
                }
            }
        }
    }
}
