/*
 * Turns Play Billing purchase updates into server verification requests. For each purchase with a
 * non-empty order id, it logs a payment_funnel status, shows the empty-state view, builds a
 * VerifyPaymentRequestBody and passes it to activity.verifyPayment2. The three branches are
 * purchased, pending and any other state, and they differ only in paymentStatus, in whether the
 * purchase token is sent, and in the logged status. The server order id always comes from
 * AppUtils.createOrderResponse, not from the purchase.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.elsator.android.data.model.VerifyPaymentRequestBody
import app.model.PaymentGateway
import app.tracking.AnalyticsLogger
import app.util.AppUtils

class PurchaseUpdateCallback(private val activity: PaymentBaseActivity) : (List<Purchase>) -> Unit {

    override fun invoke(purchases: List<Purchase>) {

        // Each purchase is handled on its own. A list of two valid purchases leads to two
        // verifyPayment2 calls, both carrying the same elsatorOrderId.
        purchases.forEach { p ->

            val orderId = p.orderId

            // A purchase with a null or empty orderId is skipped completely: nothing is logged and
            // nothing is sent.
            orderId?.takeIf { it.isNotEmpty() }?.let {

                // A completed purchase is sent with paymentStatus true plus its purchase token.
                if (p.purchaseState == PurchaseState.PURCHASED) {
                    Log.d("BillingLifecycle", "Play Billing product purchased")
                    AnalyticsLogger
                        .newEvent("payment_funnel")
                        .putParam("status", "play_billing_popup_purchased")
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

                    // Other callbacks in this package hide this view, but this one shows it before
                    // verification begins.
                    activity.emptyStateView?.show()
                    // The five unnamed nulls fill the positional slots between paymentStatus and
                    // googlePurchasedToken. elsatorOrderId is null if no create-order response is
                    // stored.
                    val billingPayload = VerifyPaymentRequestBody(
                        elsatorOrderId = AppUtils.createOrderResponse?.elsatorOrderId,
                        elsatorPaymentId = null,
                        paymentGateway = PaymentGateway.GOOGLE_PLAY.serverValue,
                        paymentStatus = true,
                        null,
                        null,
                        null,
                        null,
                        null,
                        // Play Billing
                        googlePurchasedToken = p.purchaseToken
                    )

                    activity.verifyPayment2(billingPayload)
                }
                else if (p.purchaseState != PurchaseState.PENDING) {
                    Log.d("BillingLifecycle", "Play billing purchase failed")
                    AnalyticsLogger
                        .newEvent("payment_funnel")
                        .putParam("status", "play_billing_popup_purchase_failed")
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

                    activity.emptyStateView?.show()
                    // A failure is reported with paymentStatus false and no token.
                    val billingPayload = VerifyPaymentRequestBody(
                        elsatorOrderId = AppUtils.createOrderResponse?.elsatorOrderId,
                        elsatorPaymentId = null,
                        paymentGateway = PaymentGateway.GOOGLE_PLAY.serverValue,
                        paymentStatus = false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        googlePurchasedToken = null
                    )

                    activity.verifyPayment2(billingPayload)
                }
                else if (p.purchaseState == PurchaseState.PENDING) {
                    Log.d("BillingLifecycle", "Play Billing payment is pending")
                    AnalyticsLogger
                        .newEvent("payment_funnel")
                        .putParam("status", "play_billing_popup_purchase_pending")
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

                    activity.emptyStateView?.show()
                    // A pending purchase sends paymentStatus false but still includes the token,
                    // which sets it apart from the failed payload.
                    val billingPayload = VerifyPaymentRequestBody(
                        elsatorOrderId = AppUtils.createOrderResponse?.elsatorOrderId,
                        elsatorPaymentId = null,
                        paymentGateway = PaymentGateway.GOOGLE_PLAY.serverValue,
                        paymentStatus = false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        // Play Billing
                        googlePurchasedToken = p.purchaseToken
                    )

                    activity.verifyPayment2(billingPayload)
                }
            }
        }
    }
}
