/*
 * Starts the Play Billing purchase sheet with the given params, using the billing client reached
 * through the activity's prefs, then reports whether the sheet opened. Both outcomes hide the
 * empty-state view and log a payment_funnel event, and only a failure also shows a toast. The
 * response code is null when prefs is null, and that case takes the failure branch like every code
 * other than OK.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import app.model.PaymentGateway
import app.tracking.AnalyticsLogger
import app.util.AppUtils

/**
 * Works as a plain (BillingFlowParams) -> Unit function, so it can be passed wherever a lambda is
 * expected. The activity supplies both the billing client and the views it updates.
 */
class BillingFlowLaunchCallback(private val activity: PaymentBaseActivity) : (BillingFlowParams) -> Unit  {
    override fun invoke(params: BillingFlowParams) {
        // If activity.prefs is null, launchBillingFlow is never called and responseCode stays
        // null.
        val responseCode = activity.prefs?.let { billingManager ->
            billingManager.billingClient.launchBillingFlow(activity, params).responseCode
        }
        // Only OK counts as success. Null and every other code fall to else.
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                activity.emptyStateView?.hide()
                Log.d("BillingLifecycle", "Billing dialog viewed")
                // Shares its parameter set with the other payment_funnel events in this package,
                // and only status differs. For example, screen takes AppUtils.orderId, and
                // series_id and plan_id are null when nothing is selected.
                AnalyticsLogger
                    .newEvent("payment_funnel")
                    .putParam("status", "play_billing_popup_dialog_viewed")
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
            else -> {
                // The empty-state view is hidden on this path too, so it is cleared whatever the
                // launch result.
                Log.d("BillingLifecycle", "Billing dialog failed to display")
                activity.emptyStateView?.hide()
                AnalyticsLogger
                    .newEvent("payment_funnel")
                    .putParam("status", "play_billing_popup_dialog_failed")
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
                // Shown after the analytics event has been logged.
                activity.showToast(0, "Billing popup failed to display")
            }
        }
    }
}
