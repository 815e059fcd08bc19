/*
 * Handles a wallet choice. It rewrites the payment payload held by PaymentRequestBuilder to the
 * wallet method, records the wallet as the activity's payment mode, method and gateway, logs two
 * analytics events and then starts checkout with that payload. The events read the activity fields
 * set just before them, so those assignments must come before the logging. Checkout is the last
 * step, after trackAddPaymentInfo.
 */
package com.elsator.android.views.payments

import app.model.PaymentGateway
import app.tracking.AnalyticsLogger
import app.tracking.PaymentRequestBuilder

internal class WalletSelectedHandler(private val activity: PaymentActivityV3) : Function1<String, Unit> {
    override fun invoke(walletName: String) {
        // Switch the shared payment payload to the chosen wallet
        PaymentRequestBuilder.paymentParams.put("method", "wallet")
        PaymentRequestBuilder.paymentParams.put("wallet", walletName)
        // A vpa key already in the payload is removed so that it is not sent along with the wallet
        // method; the has check skips the removal when the key is absent.
        if (PaymentRequestBuilder.paymentParams.has("vpa")) {
            PaymentRequestBuilder.paymentParams.remove("vpa")
        }
        // Read after the edits, so for walletName W checkout gets a payload with method "wallet",
        // wallet W and no vpa key.
        val paymentParams = PaymentRequestBuilder.paymentParams
        // The mode is fixed to "wallet", and the method is the wallet name that was passed in,
        // unchanged.
        activity.paymentMode = "wallet"
        activity.paymentMethod = walletName
        activity.paymentGateway = PaymentGateway.RAZORPAY.serverValue
        AnalyticsLogger.newEvent("payment_funnel").apply {
            putParam("status", "native_payment_mode_selected")
            putParam("screen", activity.screen)
            putParam("payment_mode", activity.paymentMode)
            putParam("payment_method", activity.paymentMethod)
            putParam("payment_gateway", activity.paymentGateway)
            putParam("source_screen", activity.sourceScreen)
            putParam("source_section", activity.sourceSection)
            putParam("series_id", activity.series?.id)
            putParam("expert_id", activity.expertInfo?.id)
            putParam("order_id", activity.createOrderResponse?.elsatorOrderId)
            putParam("plan_id", activity.premiumItemPlan?.id)
            putParam("is_curated_series", activity.series?.isCuratedSeries)
            log()
        }
        // Carries the same fields as the funnel event but no status, so the selection is also
        // logged under its own event name.
        AnalyticsLogger.newEvent("payment_mode_selected").apply {
            putParam("screen", activity.screen)
            putParam("payment_mode", activity.paymentMode)
            putParam("payment_method", activity.paymentMethod)
            putParam("payment_gateway", activity.paymentGateway)
            putParam("source_screen", activity.sourceScreen)
            putParam("source_section", activity.sourceSection)
            putParam("series_id", activity.series?.id)
            putParam("expert_id", activity.expertInfo?.id)
            putParam("order_id", activity.createOrderResponse?.elsatorOrderId)
            putParam("plan_id", activity.premiumItemPlan?.id)
            putParam("is_curated_series", activity.series?.isCuratedSeries)
            log()
        }
        // Tracking happens before checkout starts, and both run after the payload and the activity
        // fields are set.
        activity.trackAddPaymentInfo()
        activity.startCheckout(paymentParams)
    }
}
