/*
 * Handles the choice of a net banking bank: it builds the payment request from the bank's key,
 * records Razorpay net banking as the activity's payment mode, method and gateway, logs two
 * analytics events and then starts checkout. Both events read the activity fields set just before
 * them, so those assignments must stay ahead of the logging, and checkout is started last.
 */
package com.elsator.android.views.payments

import app.json.adapters.RazorPayNetBankingBank
import app.model.PaymentGateway
import app.tracking.AnalyticsLogger
import app.tracking.PaymentRequestBuilder

internal class NetBankingSelectedHandler(private val activity: PaymentActivityV3) : Function1<RazorPayNetBankingBank, Unit> {
    override fun invoke(bank: RazorPayNetBankingBank) {
        // The request carries bank.key, while paymentMethod below is set from bank.name, so
        // analytics reports the name and not the key.
        val paymentParams = PaymentRequestBuilder.setBank(bank.key)
        activity.paymentMode = "netbanking"
        activity.paymentMethod = bank.name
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
        // Same fields as the funnel event but with no status parameter, logged under its own event
        // name.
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
        // Tracking is recorded before checkout starts with the request built from setBank.
        activity.trackAddPaymentInfo()
        activity.startCheckout(paymentParams)
    }
}
