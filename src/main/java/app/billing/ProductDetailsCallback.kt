/*
 * Receives Play Billing product details keyed by string and reports only whether the map is empty.
 * Both outcomes hide the empty-state view and log a payment_funnel event with their own status.
 * Only the empty case also shows a toast. The details themselves are never read here.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.ProductDetails
import app.model.PaymentGateway
import app.tracking.AnalyticsLogger
import app.util.AppUtils

class ProductDetailsCallback(private val activity: PaymentBaseActivity) : (Map<String, ProductDetails>) -> Unit {

    override fun invoke(products: Map<String, ProductDetails>) {
        // An empty map means nothing is available to buy, so the user sees a toast as well as the
        // logged event.
        if (products.isEmpty()) {
            activity.emptyStateView?.hide()
            Log.d("BillingLifecycle", "Billing products not found")
            activity.showToast(0, "Billing products not found")
            AnalyticsLogger
                .newEvent("payment_funnel")
                .putParam("status", "play_billing_popup_products_not_found")
                .putParam("screen", AppUtils.orderId)
                .putParam("payment_mode", "")
                .putParam("payment_method", "")
                .putParam("payment_gateway", PaymentGateway.GOOGLE_PLAY.serverValue)
                .putParam("source_screen", AppUtils.paymentId)
                .putParam("source_section", AppUtils.couponCode)
                .putParam("series_id", AppUtils.selectedSeries?.id)
                .putParam("plan_id", AppUtils.selectedPlan?.id)
                .putParam("is_curated_series", AppUtils.selectedSeries?.isCuratedSeries)
                .log()
        } else {
            // With one or more products the user sees no message. The event records only that
            // products were found.
            activity.emptyStateView?.hide()
            Log.d("BillingLifecycle", "Billing products found successfully")
            AnalyticsLogger
                .newEvent("payment_funnel")
                .putParam("status", "play_billing_popup_products_found")
                .putParam("screen", AppUtils.orderId)
                .putParam("payment_mode", "")
                .putParam("payment_method", "")
                .putParam("payment_gateway", PaymentGateway.GOOGLE_PLAY.serverValue)
                .putParam("source_screen", AppUtils.paymentId)
                .putParam("source_section", AppUtils.couponCode)
                .putParam("series_id", AppUtils.selectedSeries?.id)
                .putParam("plan_id", AppUtils.selectedPlan?.id)
                .putParam("is_curated_series", AppUtils.selectedSeries?.isCuratedSeries)
                .log()
        }
    }

}
