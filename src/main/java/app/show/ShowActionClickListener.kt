/*
 * Turns clicks on the show screen's buttons into navigation, paywall or payment steps, choosing
 * the branch by the actionType fixed at construction. It keeps no state of its own: show, series,
 * category, premiumPlan, subscriptionBreakdown and the source fields are all read from the
 * ShowDetailFragment at click time. So the listener follows whatever the fragment holds at that
 * moment. Apart from action 0, each path that navigates logs an analytics event first.
 */
package app.show

import android.view.View
import app.tracking.AnalyticsLogger
import com.elsator.android.views.payments.PaymentActivityV3

class ShowActionClickListener(
    private val fragment: ShowDetailFragment,
    private val actionType: Int
) : View.OnClickListener {

    /**
     * The clicked view is not used, so buttons sharing this class differ only by actionType.
     */
    override fun onClick(v: View?) {
        processAction(actionType)
    }

    // 0: back, 1: back with tracking, 2 and 3: play, anything else: open the plan payment
    private fun processAction(actionType: Int) {
        when (actionType) {

            0 -> {
                fragment.popBackStackSafely()
            }

            // The event is built from fragment fields before the pop, while the screen is still
            // current.
            1 -> {
                val event = AnalyticsLogger.newEvent("show")
                event.putParam("status", "back_clicked")
                event.putParam("show_slug", fragment.show?.slug)
                event.putParam("show_id", fragment.show?.id)
                event.putParam("screen", "show")
                event.putParam("category_id", fragment.category?.id)
                event.putParam("category_slug", fragment.category?.slug)
                event.log()

                fragment.popBackStackSafely()
            }

            2,
            3 -> {

                // Within apply, unqualified names such as series, show and sourceScreen resolve to
                // the fragment's properties.
                fragment.apply {
                    // A non-null series takes priority over premiumPlan. When both are null, the
                    // click does nothing.
                    if (series != null) {

                        // This is logged before the lock check, so it is recorded for both the
                        // paywall and the player path. A series whose isLocked is true gets the
                        // paywall with a null position, and any other opens the player.
                        val event = AnalyticsLogger.newEvent("show")
                        event.putParam("status", "play_cta_clicked")
                        event.putParam("source_screen", sourceScreen)
                        event.putParam("source_section", sourceSection)
                        event.putParam("show_slug", show?.slug)
                        event.putParam("series_slug", series?.slug)
                        event.putParam("category_slug", category?.slug)
                        event.log()

                        // Check locking
                        if (series?.isLocked == true) {
                            // Paywall
                            addPaywallScreen(
                                series,
                                show,
                                null,
                                "show",
                                "series_list",
                                ""
                            )
                        } else {
                            // Open player
                            openSeries(
                                series,
                                "show",
                                "series_list",
                                "",
                                show
                            )
                        }

                    } else if (premiumPlan != null) {

                        // This branch logs a payment_funnel event with the plan id, rather than
                        // the show event used above.
                        val event = AnalyticsLogger.newEvent("payment_funnel")
                        event.putParam("status", "play_cta_clicked")
                        event.putParam("screen", "show")
                        event.putParam("source_screen", fragment.sourceScreen)
                        event.putParam("source_section", fragment.sourceSection)
                        event.putParam("show_slug", fragment.show?.slug)
                        event.putParam("plan_id", fragment.premiumPlan?.id)
                        event.putParam("category_slug", fragment.category?.slug)
                        event.log()

                        // Premium locked
                        series?.let {
                            addPaywallScreen(
                                it,
                                show,
                                null,
                                "show",
                                "series_list",
                                ""
                            )
                        }
                    }
                }
            }

            else -> {
                // Reached for any actionType other than 0 to 3, including negative values.
                val event = AnalyticsLogger.newEvent("payment_funnel")
                event.putParam("status", "plan_cta_clicked")
                event.putParam("screen", "show")
                event.putParam("source_screen", fragment.sourceScreen)
                event.putParam("source_section", fragment.sourceSection)
                event.putParam("show_slug", fragment.show?.slug)
                event.putParam("plan_id", fragment.premiumPlan?.id)
                event.putParam("category_slug", fragment.category?.slug)
                event.log()

                // requireContext() throws if the fragment is no longer attached. The plan, show
                // and subscription breakdown are passed on as the fragment holds them, even when
                // null.
                PaymentActivityV3.Launcher.start(
                    fragment.requireContext(),
                    fragment.premiumPlan,
                    null,
                    "",
                    "show",
                    "plan_cta",
                    null,
                    fragment.show,
                    false,
                    null,
                    fragment.subscriptionBreakdown
                )
            }
        }
    }
}
