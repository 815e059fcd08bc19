/*
 * Acts on the response code of a Play Billing purchase result. Null and OK change nothing here.
 * Cancel, developer error and already-owned each release the app-wide billing client, set
 * activity.prefs to null, hide the empty-state view and log a payment_funnel event whose status
 * names the case. Codes with no branch, such as SERVICE_UNAVAILABLE, pass through the when with no
 * effect.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.elsator.android.ElsatorApplication
import app.model.PaymentGateway
import app.tracking.AnalyticsLogger
import app.util.AppUtils

class BillingResultCallback(private val activity: PaymentBaseActivity) : (Int?) -> Unit  {
    override fun invoke(responseCode: Int?) {
        when (responseCode) {
            // A null code and OK leave the billing client and prefs untouched.
            null -> {
                // do nothing
            }
            BillingClient.BillingResponseCode.OK -> {
                // do nothing
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // The client is released first and prefs is nulled next. Until prefs is set again,
                // BillingFlowLaunchCallback finds no manager and takes its failure branch.
                ElsatorApplication.getInstance().releaseBillingClient()
                activity.prefs = null
                Log.d("BillingLifecycle", "Billing dialog cancelled by user")
                activity.emptyStateView?.hide()
                AnalyticsLogger
                    .newEvent("payment_funnel")
                    .putParam("status", "play_billing_popup_dialog_dismissed")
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
            // Gets the same cleanup as a cancel, with its own status value. Here the view is
            // hidden after logging rather than before, which has the same visible result.
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                ElsatorApplication.getInstance().releaseBillingClient()
                activity.prefs = null
                Log.d("BillingLifecycle", "Billing product developer error")
                AnalyticsLogger
                    .newEvent("payment_funnel")
                    .putParam("status", "play_billing_popup_developer_error")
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
                activity.emptyStateView?.hide()
            }
            // Releases and clears exactly as the other error branches do. No branch in this
            // callback shows a toast.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                ElsatorApplication.getInstance().releaseBillingClient()
                activity.prefs = null
                activity.emptyStateView?.hide()
                Log.d("BillingLifecycle", "Billing product already owned")
                AnalyticsLogger
                    .newEvent("payment_funnel")
                    .putParam("status", "play_billing_popup_already_owned")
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
}
