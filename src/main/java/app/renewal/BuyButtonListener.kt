/*
 * Handles taps on buy buttons in the renewal bottom sheet. Each tap logs a "payment_funnel"
 * analytics event, starts payment for the owner's selected plan and then dismisses the sheet. The
 * action number given at construction only changes the "status" string that is logged; every
 * branch logs the same other parameters and makes the same startPayment call. Plan, source screen
 * and source section are read from the owner at tap time, so they reflect whatever plan is
 * selected when the button is pressed.
 */
package app.renewal

import android.view.View
import app.tracking.AnalyticsLogger
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Actions 0, 1 and 2 map to their own status strings; any other value, including negatives, falls
 * to the else branch and logs "unlimited_icon_buy_click".
 */
internal class BuyButtonListener(
    private val owner: RenewalFragment,
    private val sheet: BottomSheetDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The series fields are sent explicitly as null because this purchase is a plan,
                // not a series; the plan fields use safe calls, so with no selected plan, coupon,
                // id and both amounts are logged as null too.
                AnalyticsLogger.event("payment_funnel")
                    .putParam("status", "ten_thousand_series_buy_click")
                    .putParam("screen", "renewal")
                    .putParam("source_screen", owner.sourceScreen)
                    .putParam("source_section", owner.sourceSection)
                    .putParam("series_id", null as String?)
                    .putParam("series_title", null as String?)
                    .putParam("series_slug", null as String?)
                    .putParam("coupon_code", owner.selectedPlan?.appliedCouponCode)
                    .putParam("plan_id", owner.selectedPlan?.id)
                    .putParam("discounted_amount", owner.selectedPlan?.discountedPrice)
                    .putParam("original_amount", owner.selectedPlan?.originalPrice).log()
                // The selected plan is passed even when it is null, with null as the second
                // argument and "renewal" as the screen name; the source values match the ones just
                // logged, so the event and the payment share the same attribution.
                owner.startPayment(
                    owner.selectedPlan,
                    null,
                    "renewal",
                    owner.sourceScreen,
                    owner.sourceSection
                )
                // The sheet is dismissed only after startPayment returns, so a payment call that
                // throws leaves the sheet open.
                sheet.dismiss()
            }

            1 -> {
                // Same event and payment call as action 0, differing only in the status string.
                AnalyticsLogger.event("payment_funnel")
                    .putParam("status", "one_year_icon_buy_click")
                    .putParam("screen", "renewal")
                    .putParam("source_screen", owner.sourceScreen)
                    .putParam("source_section", owner.sourceSection)
                    .putParam("series_id", null as String?)
                    .putParam("series_title", null as String?)
                    .putParam("series_slug", null as String?)
                    .putParam("coupon_code", owner.selectedPlan?.appliedCouponCode)
                    .putParam("plan_id", owner.selectedPlan?.id)
                    .putParam("discounted_amount", owner.selectedPlan?.discountedPrice)
                    .putParam("original_amount", owner.selectedPlan?.originalPrice).log()
                owner.startPayment(
                    owner.selectedPlan,
                    null,
                    "renewal",
                    owner.sourceScreen,
                    owner.sourceSection
                )
                sheet.dismiss()
            }

            2 -> {
                // Same as action 0 except the status string, which is logged exactly as spelled
                // here.
                AnalyticsLogger.event("payment_funnel")
                    .putParam("status", "whatapp_chat_popup_buy_click")
                    .putParam("screen", "renewal")
                    .putParam("source_screen", owner.sourceScreen)
                    .putParam("source_section", owner.sourceSection)
                    .putParam("series_id", null as String?)
                    .putParam("series_title", null as String?)
                    .putParam("series_slug", null as String?)
                    .putParam("coupon_code", owner.selectedPlan?.appliedCouponCode)
                    .putParam("plan_id", owner.selectedPlan?.id)
                    .putParam("discounted_amount", owner.selectedPlan?.discountedPrice)
                    .putParam("original_amount", owner.selectedPlan?.originalPrice).log()
                owner.startPayment(
                    owner.selectedPlan,
                    null,
                    "renewal",
                    owner.sourceScreen,
                    owner.sourceSection
                )
                sheet.dismiss()
            }
            else -> {
                // Fallback for every action value other than 0 to 2.
                AnalyticsLogger.event("payment_funnel")
                    .putParam("status", "unlimited_icon_buy_click")
                    .putParam("screen", "renewal")
                    .putParam("source_screen", owner.sourceScreen)
                    .putParam("source_section", owner.sourceSection)
                    .putParam("series_id", null as String?)
                    .putParam("series_title", null as String?)
                    .putParam("series_slug", null as String?)
                    .putParam("coupon_code", owner.selectedPlan?.appliedCouponCode)
                    .putParam("plan_id", owner.selectedPlan?.id)
                    .putParam("discounted_amount", owner.selectedPlan?.discountedPrice)
                    .putParam("original_amount", owner.selectedPlan?.originalPrice).log()
                owner.startPayment(
                    owner.selectedPlan,
                    null,
                    "renewal",
                    owner.sourceScreen,
                    owner.sourceSection
                )
                sheet.dismiss()
            }
        }
    }
}
