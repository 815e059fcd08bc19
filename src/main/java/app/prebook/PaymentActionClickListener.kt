/*
 * Handles clicks on the PremiumFragment2 screen, with the constructor's action code picking the
 * behaviour: sending feedback or pinging the server, closing, buying, removing or reapplying a
 * coupon, and entering a coupon code. Most branches first log a payment_funnel analytics event
 * built from the fragment's screen, source, plan, series and show fields, then call back into the
 * fragment or its view model. Branches 4 and 5 show the loading state and request premium plans
 * again for the selected plan and series. Branch 4 also sets isPlanUpdatePending, which branch 3
 * later passes to proceedToPayment.
 */
package app.prebook

import android.view.View
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.ElsatorApplication

class PaymentActionClickListener(val fragment: PremiumFragment2, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // When the application asks for a server ping, the input field is not read at all;
                // a FreshchatLauncher built from the fragment is handed to pingServer instead.
                if (ElsatorApplication.getInstance().shouldPingServer())
                    fragment.viewModel?.pingServer(FreshchatLauncher(fragment))
                else {
                    // message is null when the field's text is null, and a blank or missing
                    // message leads to a toast instead of a send.
                    val message = fragment.binding.itemBinding1Holder.inputField.text?.toString()
                    if (AppUtils.isNotBlank(message)) {
                        fragment.sendFeedback(message!!, false)
                    } else
                        fragment.showToast(0, "Please enter message")
                }
            }

            // Unlike action 0, this sends even an empty message: a null text becomes "" and no
            // blank check runs, and true is passed as the second argument.
            1 -> fragment.sendFeedback(fragment.binding.itemBinding1Holder.inputField.text?.toString() ?: "", true)

            2 -> {
                // The closed event is logged before popBackStackSafely, so it still carries the
                // plan, series and show held by the fragment.
                AnalyticsLogger.newEvent("payment_funnel").putParam("screen", fragment.screen).putParam("status", "closed")
                        .putParam("is_curated_series", fragment.series?.isCurated)
                        .putParam("source_screen", fragment.sourceScreen)
                        .putParam("source_section", fragment.sourceSection)
                        .putParam("plan_id", fragment.selectedPlan?.id)
                        .putParam("series_id", fragment.series?.id)
                        .putParam("show_slug", fragment.show?.slug)
                        .log()

                fragment.popBackStackSafely()
            }

            3 -> {
                // The same parameters are logged twice, once as a payment_funnel buy_click and
                // once as buy_clicked, followed by the add-to-cart call, all before payment
                // starts.
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "buy_click")
                        .putParam("screen", fragment.screen)
                        .putParam("source_screen", fragment.sourceScreen)
                        .putParam("source_section", fragment.sourceSection)
                        .putParam("is_curated_series", fragment.series?.isCurated)
                        .putParam("plan_id", fragment.selectedPlan?.id)
                        .putParam("series_id", fragment.series?.id)
                        .putParam("show_slug", fragment.show?.slug)
                        .log()

                AnalyticsLogger.newEvent("buy_clicked")
                        .putParam("screen", fragment.screen)
                        .putParam("source_screen", fragment.sourceScreen)
                        .putParam("source_section", fragment.sourceSection)
                        .putParam("is_curated_series", fragment.series?.isCurated)
                        .putParam("plan_id", fragment.selectedPlan?.id)
                        .putParam("series_id", fragment.series?.id)
                        .putParam("show_slug", fragment.show?.slug)
                        .log()

                fragment.getChatClient().logAddToCart(fragment.series?.id, fragment.screen, fragment.series?.title)

                // isPlanUpdatePending is forwarded as the last argument, and it is true after a
                // coupon removal (action 4) on this fragment.
                fragment.proceedToPayment(fragment.selectedPlan, fragment.series, fragment.screen, fragment.sourceScreen, fragment.sourceSection, null, fragment.isPlanUpdatePending)
            }

            4 -> {
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "removed").putParam("screen", fragment.screen)
                        .putParam("source_screen", fragment.sourceScreen)
                        .putParam("source_section", fragment.sourceSection)
                        .putParam("is_curated_series", fragment.series?.isCurated)
                        .putParam("plan_id", fragment.selectedPlan?.id)
                        .putParam("series_id", fragment.series?.id)
                        .putParam("show_slug", fragment.show?.slug)
                        .log()

                fragment.binding.emptyStates?.showLoading()
                // The flag is set before the plans request is issued, and it stays set for the
                // later buy click in action 3.
                fragment.isPlanUpdatePending = true
                // The arguments match action 5's call exactly; the two branches differ only in the
                // flag set above and the status they log.
                fragment.viewModel?.getPremiumPlans(fragment.sourceId, false, null, fragment.selectedPlan?.id, null, fragment.series?.id, fragment.sourceScreen, fragment.sourceSection, fragment.sourceSectionIndex)
            }

            5 -> {
                fragment.binding.emptyStates?.showLoading()

                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "coupon").putParam("screen", fragment.screen)
                        .putParam("source_screen", fragment.sourceScreen)
                        .putParam("source_section", fragment.sourceSection)
                        .putParam("is_curated_series", fragment.series?.isCurated)
                        .putParam("plan_id", fragment.selectedPlan?.id)
                        .putParam("series_id", fragment.series?.id)
                        .putParam("show_slug", fragment.show?.slug)
                        .log()

                fragment.viewModel?.getPremiumPlans(fragment.sourceId, false, null, fragment.selectedPlan?.id, null, fragment.series?.id, fragment.sourceScreen, fragment.sourceSection, fragment.sourceSectionIndex)
            }

            else -> {
                // Nothing else happens for a blank code: the keyboard stays open, no entered event
                // is logged and only a toast asks for a code.
                val couponCode = fragment.binding.itemBinding3Holder.couponCodeInput?.text.toString()
                if (AppUtils.isNotBlank(couponCode)) {
                    AppUtils.hideKeyboardForView(fragment.binding.itemBinding3Holder.couponCodeInput)

                    AnalyticsLogger.newEvent("payment_funnel").putParam("status", "entered").putParam("screen", fragment.screen)
                            .putParam("source_screen", fragment.sourceScreen)
                            .putParam("source_section", fragment.sourceSection)
                            .putParam("is_curated_series", fragment.series?.isCurated)
                            .putParam("plan_id", fragment.selectedPlan?.id)
                            .putParam("series_id", fragment.series?.id)
                            .putParam("show_slug", fragment.show?.slug)
                            .log()

                    // applyCoupon receives the input exactly as read, without trimming.
                    fragment.applyCoupon(couponCode)
                } else
                    fragment.showToast(0, "Coupon code enter karen")
            }
        }
    }
}
