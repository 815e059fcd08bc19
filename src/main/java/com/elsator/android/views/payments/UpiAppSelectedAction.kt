/*
 * Handles a tap on a UPI app in the app-picker bottom sheet. It records the mode, method and
 * package on the activity and sends two analytics events. It then starts the payment in one of two
 * ways: through paymentViewModel.startPayment with the PHONEPE or RAZORPAY gateway, or through a
 * RAZORPAY startCheckout tied to the chosen package. Which way it takes depends on the plan type,
 * the auto-pay flag and the package. All state is read from and written to the activity, and each
 * path closes the sheet.
 */
package com.elsator.android.views.payments

import com.elsator.android.data.model.UPIAppDetail
import kotlin.jvm.internal.Ref
import app.model.PaymentGateway
import app.tracking.AnalyticsLogger
import app.tracking.PaymentRequestBuilder

/**
 * dialogRef must hold the BottomSheetDialog when invoke runs, because each path casts it to that
 * type to dismiss it and any other element throws ClassCastException.
 */
internal class UpiAppSelectedAction(
    val activity: PaymentActivityV3,
    val dialogRef: Ref.ObjectRef<*>
) : Function1<UPIAppDetail, Unit> {

    override fun invoke(app: UPIAppDetail) {
        // These fields are set first because both events and the gateway branches read them back
        // from the activity; a null name or package is stored as an empty string.
        activity.paymentMode = "upi"
        activity.paymentMethod = app.name ?: ""
        activity.upiPackageName = app.packageName ?: ""

        // Both events carry the same properties, but payment_gateway is read before the branches
        // below assign it, so it reports whatever value the activity held before this selection.
        val funnelEvent = AnalyticsLogger.event("payment_funnel")
        funnelEvent.addProperty("status", "native_payment_any_upi_mode_selected")
        funnelEvent.addProperty("screen", activity.screen)
        funnelEvent.addProperty("payment_mode", activity.paymentMode)
        funnelEvent.addProperty("payment_method", activity.paymentMethod)
        funnelEvent.addProperty("payment_gateway", activity.paymentGateway)
        funnelEvent.addProperty("source_screen", activity.sourceScreen)
        funnelEvent.addProperty("source_section", activity.sourceSection)
        funnelEvent.addProperty("series_id", activity.series?.id)
        funnelEvent.addProperty("order_id", activity.createOrderResponse?.elsatorOrderId)
        funnelEvent.addProperty("plan_id", activity.premiumItemPlan?.id)
        funnelEvent.addProperty("expert_id", activity.expertInfo?.id)
        funnelEvent.addProperty("is_curated_series", activity.series?.isCuratedSeries)
        funnelEvent.send()

        val modeSelectedEvent = AnalyticsLogger.event("payment_mode_selected")
        modeSelectedEvent.addProperty("screen", activity.screen)
        modeSelectedEvent.addProperty("payment_mode", activity.paymentMode)
        modeSelectedEvent.addProperty("payment_method", activity.paymentMethod)
        modeSelectedEvent.addProperty("payment_gateway", activity.paymentGateway)
        modeSelectedEvent.addProperty("source_screen", activity.sourceScreen)
        modeSelectedEvent.addProperty("source_section", activity.sourceSection)
        modeSelectedEvent.addProperty("series_id", activity.series?.id)
        modeSelectedEvent.addProperty("order_id", activity.createOrderResponse?.elsatorOrderId)
        modeSelectedEvent.addProperty("plan_id", activity.premiumItemPlan?.id)
        modeSelectedEvent.addProperty("expert_id", activity.expertInfo?.id)
        modeSelectedEvent.addProperty("is_curated_series", activity.series?.isCuratedSeries)
        modeSelectedEvent.send()

        activity.trackAddPaymentInfo()

        // Monthly plans and auto-pay orders go through PhonePe when a PhonePe app is picked,
        // otherwise through a Razorpay checkout for the chosen UPI app.
        val monthlyUPI = activity.premiumItemPlan != null && "monthly".equals(activity.premiumItemPlan?.planType, ignoreCase = true)
        if (!monthlyUPI) {
            // Only non-monthly orders reach this test, and a null createOrderResponse counts as
            // not auto-pay.
            val autoPayOrder = activity.createOrderResponse != null && activity.createOrderResponse!!.isAutopay
            if (autoPayOrder) {
                if ("com.phonepe.app.preprod" == app.packageName || "com.phonepe.app" == app.packageName) {
                    activity.paymentGateway = PaymentGateway.PHONEPE.serverValue
                    activity.binding.stateView.show()
                    activity.createOrderResponse?.upiAppPackage = app.packageName
                    // PHONEPE is chosen only when the package is one of the two names checked;
                    // this path shows stateView and falls through to the dismiss at the end, and
                    // the ?. skips the whole call, including its !!, when paymentViewModel is
                    // null.
                    activity.paymentViewModel?.startPayment(activity.createOrderResponse!!, activity.paymentGateway, activity.paymentMode)
                } else {
                    activity.createOrderResponse?.upiAppPackage = app.packageName
                    activity.paymentGateway = PaymentGateway.RAZORPAY.serverValue
                    // The checkout paths give the package to startCheckout rather than the view
                    // model, then dismiss and return early so the sheet is dismissed only once.
                    activity.startCheckout(PaymentRequestBuilder.setUpiPackage(app.packageName ?: ""))
                    (dialogRef.element as com.google.android.material.bottomsheet.BottomSheetDialog).dismiss()
                    return
                }
            } else {
                // A non-monthly order without auto-pay always uses RAZORPAY through the view
                // model, whatever package was picked.
                activity.paymentGateway = PaymentGateway.RAZORPAY.serverValue
                activity.binding.stateView.show()
                activity.createOrderResponse?.upiAppPackage = app.packageName
                activity.paymentViewModel?.startPayment(activity.createOrderResponse!!, activity.paymentGateway, activity.paymentMode)
            }
        } else if ("com.phonepe.app.preprod" == app.packageName || "com.phonepe.app" == app.packageName) {
            activity.paymentGateway = PaymentGateway.PHONEPE.serverValue
            activity.binding.stateView.show()
            activity.createOrderResponse?.upiAppPackage = app.packageName
            activity.paymentViewModel?.startPayment(activity.createOrderResponse!!, activity.paymentGateway, activity.paymentMode)
        } else {
            activity.createOrderResponse?.upiAppPackage = app.packageName
            activity.paymentGateway = PaymentGateway.RAZORPAY.serverValue
            activity.startCheckout(PaymentRequestBuilder.setUpiPackage(app.packageName ?: ""))
            (dialogRef.element as com.google.android.material.bottomsheet.BottomSheetDialog).dismiss()
            return
        }
        (dialogRef.element as com.google.android.material.bottomsheet.BottomSheetDialog).dismiss()
    }
}
