package app.prebook

import android.view.View
import app.tracking.AnalyticsLogger

/**
 * The trial paywall's buttons. 0 (pay with the UPI app) and 2 (web checkout) create an order for
 * the selected plan; onOrderCreated then picks the route. 1 (back), 3 (close) and 4 (skip the
 * trial) leave the paywall the way back navigation does.
 */
class PaywallClickListener(
    private val fragment: PaywallFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val status = when (action) {
            0 -> "upi_cta_clicked"
            1 -> "back_clicked"
            2 -> "web_checkout_clicked"
            3 -> "closed"
            else -> "skip_trial_clicked"
        }
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", status)
            .putParam("screen", fragment.screenName)
            .putParam("source_screen", fragment.sourceScreen)
            .putParam("source_section", fragment.sourceSection)
            .putParam("plan_id", fragment.selectedPlan?.id)
            .putParam("series_id", fragment.series?.id)
            .log()
        when (action) {
            0, 2 -> fragment.paymentViewModel?.createOrder(fragment.selectedPlan, false)
            else -> {
                fragment.handleBackPress()
                fragment.popBackStackSafely()
            }
        }
    }
}
