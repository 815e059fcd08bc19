/*
 * Once a non-blank series name arrives, stores it in AppUtils and opens PaymentActivityV3 for the
 * selected plan and series.
 */
package app.billing

import com.elsator.android.views.payments.PaymentActivityV3
import app.util.AppUtils

class PaymentLaunchCallback(private val activity: PaymentBaseActivity) : (String?) -> Unit {
    override fun invoke(sName: String?) {

        // A null sName throws at !!. A blank name does nothing at all.
        if (sName!!.isNotBlank()) {
            AppUtils.currentSeriesName = sName

            // All other arguments come from AppUtils shared state. The last two are passed by
            // position as null and false.
            PaymentActivityV3.start(
                context = activity,
                premiumItemPlan = AppUtils.selectedPlan,
                series = AppUtils.selectedSeries,
                screen = AppUtils.orderId,
                source = AppUtils.paymentId,
                sourceSection = AppUtils.couponCode,
                category = AppUtils.selectedCategory,
                null,
                false
            )
        }
    }
}
