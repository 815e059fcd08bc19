package app.prebook

import android.view.View
import app.tracking.AnalyticsLogger
import com.elsator.android.views.payments.PaymentActivityV3

/**
 * The trial paywall's buttons on the premium tab (PremiumFragment). 0 pays with the offered UPI app:
 * an order is created and onOrderCreated takes it to that app or to the app list. 1 and 2 open the
 * payment screen for the selected plan. 3 and 4 leave the paywall.
 */
class RecyclerScrollUtil(private val fragment: PremiumFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val status = when (action) {
            0 -> "upi_pay_cta_clicked"
            1 -> "upi_info_cta_clicked"
            2 -> "buy_click"
            else -> "closed"
        }
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", status)
            .putParam("screen", fragment.screen)
            .putParam("source_screen", fragment.sourceScreen)
            .putParam("source_section", fragment.sourceSection)
            .putParam("plan_id", fragment.selectedPlan?.id)
            .putParam("series_id", fragment.series?.id)
            .log()
        when (action) {
            0 -> fragment.viewModel?.createOrder(fragment.selectedPlan, true)
            1, 2 -> PaymentActivityV3.start(
                fragment.requireContext(), premiumItemPlan = fragment.selectedPlan, series = fragment.series,
                screen = fragment.screen, source = fragment.sourceScreen, sourceSection = fragment.sourceSection,
                show = fragment.show, subscriptionBreakdown = fragment.breakdown
            )
            else -> fragment.popBackStackSafely()
        }
    }
}
