/*
 * Handles a click on the premium payment screen, with the variant number fixed at construction
 * choosing the branch. Every branch first logs a payment_funnel event from the PremiumFragment's
 * current fields and then acts on that same fragment. The actions are launching the UPI intent or
 * creating a new order, opening the payment screen, or closing the screen. The UPI pay branch
 * shares the fragment's attempts counter and its emptyStates loading view with order creation in
 * the view model.
 */
package app.prebook

import android.view.View
import app.tracking.AnalyticsLogger
import com.elsator.android.views.payments.PaymentActivityForUPIIntent

/**
 * Click handler of the premium payment screen; [`$variantId`] selects the
 * UPI pay button, the UPI info button, the buy button or one of the two
 * close buttons.
 */
internal class PaymentClickListener(
    private val `$this_with`: PremiumFragment,
    private val `$variantId`: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Variant 0 is UPI pay, 1 is UPI info, 2 is buy, and 3 closes. Any other value also
        // closes; for example, variant 7 logs the same closed event as 3 and calls closeScreen.
        when (`$variantId`) {
            0 -> {
                // The screen parameter is the fixed label upi_pay_cta rather than the fragment's
                // screen, and campaign_uri is always logged as null.
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("screen", "upi_pay_cta")
                    .putParam("status", "buy_click")
                    .putParam("source_screen", `$this_with`.sourceScreen)
                    .putParam("source_section", `$this_with`.sourceSection)
                    .putParam("coupon_code", `$this_with`.selectedPlan?.appliedCouponCode)
                    .putParam("series_id", `$this_with`.series?.id)
                    .putParam("campaign_uri", null)
                    .log()
                // Only the first tap on a plan's order, while attempts is 0, launches the UPI
                // intent with the existing order response. Later taps create a new order instead.
                if (`$this_with`.attempts == 0) {
                    // The UPI app is passed as a copy with icon set to null, so the fragment's own
                    // selectedUpiApp keeps its icon.
                    PaymentActivityForUPIIntent.IntentLauncher.launch(
                        context = `$this_with`.requireActivity(),
                        premiumPlan = `$this_with`.selectedPlan,
                        series = `$this_with`.series,
                        screen = "upi_pay_cta",
                        sourceScreen = `$this_with`.sourceScreen,
                        sourceSection = `$this_with`.sourceSection,
                        show = `$this_with`.show,
                        orderResponse = `$this_with`.orderResponse,
                        upiAppDetail = `$this_with`.selectedUpiApp?.copy(icon = null)
                    )
                } else {
                    // Only start a new order when none is in progress.
                    if (!`$this_with`.binding.emptyStates.isLoading()) {
                        // Showing the loading view before ordering makes the isLoading check above
                        // skip further taps until that loading state is cleared.
                        `$this_with`.binding.emptyStates.showLoading()
                        // If viewModel is null, the safe call skips createOrder.
                        `$this_with`.viewModel?.createOrder(
                            plan = `$this_with`.selectedPlan,
                            showProgress = false
                        )
                    }
                }
                // Set after either path, so every later tap goes through createOrder until
                // showTrialPlan orders a new plan and sets it back to 0.
                `$this_with`.attempts = 1
            }

            // The payment screen is opened with upi_info_cta as its screen name, so events there
            // are attributed to this button and not to the fragment's screen.
            1 -> {
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("screen", "upi_info_cta")
                    .putParam("status", "buy_click")
                    .putParam("source_screen", `$this_with`.sourceScreen)
                    .putParam("source_section", `$this_with`.sourceSection)
                    .putParam("coupon_code", `$this_with`.selectedPlan?.appliedCouponCode)
                    .putParam("series_id", `$this_with`.series?.id)
                    .putParam("campaign_uri", null)
                    .log()
                // isTrial is always false on this path, and the fragment's current breakdown is
                // passed along unchanged.
                `$this_with`.openPaymentScreen(
                    `$this_with`.selectedPlan,
                    `$this_with`.series,
                    "upi_info_cta",
                    `$this_with`.sourceScreen,
                    `$this_with`.sourceSection,
                    isTrial = false,
                    breakdown = `$this_with`.breakdown
                )
            }

            // The buy button logs two analytics events and an add-to-cart before opening the
            // payment screen under the fragment's own screen name.
            2 -> {
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "buy_click")
                    .putParam("screen", `$this_with`.screen)
                    .putParam("source_screen", `$this_with`.sourceScreen)
                    .putParam("source_section", `$this_with`.sourceSection)
                    .putParam("is_curated_series", `$this_with`.series?.isCurated)
                    .putParam("plan_id", `$this_with`.selectedPlan?.id)
                    .putParam("series_id", `$this_with`.series?.id)
                    .putParam("show_slug", `$this_with`.show?.slug)
                    .log()

                // The buy_clicked event carries the same parameters as the payment_funnel event
                // above, except status.
                AnalyticsLogger.newEvent("buy_clicked")
                    .putParam("screen", `$this_with`.screen)
                    .putParam("source_screen", `$this_with`.sourceScreen)
                    .putParam("source_section", `$this_with`.sourceSection)
                    .putParam("is_curated_series", `$this_with`.series?.isCurated)
                    .putParam("plan_id", `$this_with`.selectedPlan?.id)
                    .putParam("series_id", `$this_with`.series?.id)
                    .putParam("show_slug", `$this_with`.show?.slug)
                    .log()

                // content is the series price as a string, or null when the series or its price is
                // null; contentType is the screen name, not a product type.
                `$this_with`.getPurchaseTracker()
                    .logAddToCart(
                        contentId = `$this_with`.series?.id,
                        contentType = `$this_with`.screen,
                        content = `$this_with`.series?.price?.toString()
                    )
                // Navigation comes after all three tracking calls, so they read the fragment's
                // fields before the payment screen opens.
                `$this_with`.openPaymentScreen(
                    `$this_with`.selectedPlan,
                    `$this_with`.series,
                    `$this_with`.screen,
                    `$this_with`.sourceScreen,
                    `$this_with`.sourceSection,
                    isTrial = false,
                    breakdown = `$this_with`.breakdown
                )
            }

            3 -> {
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("screen", `$this_with`.screen)
                    .putParam("status", "closed")
                    .putParam("is_curated_series", `$this_with`.series?.isCurated)
                    .putParam("source_screen", `$this_with`.sourceScreen)
                    .putParam("source_section", `$this_with`.sourceSection)
                    .putParam("plan_id", `$this_with`.selectedPlan?.id)
                    .putParam("series_id", `$this_with`.series?.id)
                    .putParam("show_slug", `$this_with`.show?.slug)
                    .log()

                // closeScreen runs after the log call, so the event reads plan, series and show
                // values before the screen closes.
                `$this_with`.closeScreen()
            }

            else -> {
                // This branch is identical to variant 3.
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("screen", `$this_with`.screen)
                    .putParam("status", "closed")
                    .putParam("is_curated_series", `$this_with`.series?.isCurated)
                    .putParam("source_screen", `$this_with`.sourceScreen)
                    .putParam("source_section", `$this_with`.sourceSection)
                    .putParam("plan_id", `$this_with`.selectedPlan?.id)
                    .putParam("series_id", `$this_with`.series?.id)
                    .putParam("show_slug", `$this_with`.show?.slug)
                    .log()

                `$this_with`.closeScreen()
            }
        }
    }
}
