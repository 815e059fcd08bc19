/*
 * Turns a click on a CategoryFragment control into analytics events plus navigation or scrolling,
 * choosing the behaviour from the integer action fixed at construction. Every branch reads its
 * state (group, category, topic, source screen and section, premium plan, binding) from the
 * fragment at click time, so values set on the fragment after construction are what get logged and
 * used. Action 1 scrolls back to the top, 2 opens the paywall, 0 goes back, and any value outside
 * 0..2 opens the renewal screen.
 */
package app.category.ui

import android.view.View
import app.analytics3.AppsFlyerTracker
import app.renewal.RenewalFragment
import app.tracking.AnalyticsLogger
import com.elsator.android.views.mainActivity.MainActivity

class ActionClickListener(
    private val fragment: CategoryFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Tested first, so every value below 0 or above 2 lands here; the final else therefore
            // handles only action 0. For example, action 5 skips the action-3 check below and
            // opens renewal from any activity.
            !in 0..2 -> {
                // Action 3 opens the renewal screen only from the main activity
                if (action == 3 && fragment.activity !is MainActivity) {
                    // Returning here skips both the renewal event and the navigation, so the click
                    // does nothing at all.
                    return
                }
                // Group is checked before category and topic, so a fragment holding both a group
                // and a category logs screen "group".
                if (fragment.group != null) {
                    AnalyticsLogger.newEvent("renewal").apply {
                        putParam("screen", "group")
                        putParam("source_screen", fragment.sourceScreen)
                        putParam("source_section", fragment.sourceSection)
                        putParam("status", "banner_clicked")
                    }.log()
                } else if (fragment.category != null) {
                    AnalyticsLogger.newEvent("renewal").apply {
                        putParam("screen", "category")
                        putParam("source_screen", fragment.sourceScreen)
                        putParam("source_section", fragment.sourceSection)
                        putParam("status", "banner_clicked")
                    }.log()
                } else if (fragment.topic != null) {
                    AnalyticsLogger.newEvent("renewal").apply {
                        putParam("screen", "topic")
                        putParam("source_screen", fragment.sourceScreen)
                        putParam("source_section", fragment.sourceSection)
                        putParam("status", "banner_clicked")
                    }.log()
                } else {
                    // With no group, category or topic set, the event still reports screen
                    // "category", the same as the category branch.
                    AnalyticsLogger.newEvent("renewal").apply {
                        putParam("screen", "category")
                        putParam("source_screen", fragment.sourceScreen)
                        putParam("source_section", fragment.sourceSection)
                        putParam("status", "banner_clicked")
                    }.log()
                }
                // Runs after whichever renewal event was logged, with the same source screen and
                // section passed on to the new fragment.
                fragment.addFragmentToMain(
                    RenewalFragment.newInstance(
                        fragment.sourceScreen,
                        fragment.sourceSection
                    ), RenewalFragment::class.java.simpleName
                )
            }

            1 -> {
                AnalyticsLogger.newEvent("category_scroll_back_to_top").apply {
                    putParam("last_section_index", fragment.lastSectionIndex)
                }.log()
                // Each view is reached with a safe call, so a missing recycler view, app bar or
                // fab is skipped without failing the rest.
                val binding = fragment.binding
                binding.recyclerView?.smoothScrollToPosition(0)
                binding.appBar?.setExpanded(true)
                binding.fab?.hide()
            }

            2 -> {
                AnalyticsLogger.newEvent("payment_funnel").apply {
                    putParam("status", "buy_click")
                    // The screen name joins content type and slug, e.g. "category" and "fitness"
                    // give "category_fitness_cta"; a null part is rendered as "null" by the string
                    // template.
                    putParam("screen", "${fragment.contentType}_${fragment.slug}_cta")
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", fragment.sourceSection)
                    putParam("coupon_code", fragment.premiumPlan?.appliedCouponCode)
                    putParam("plan_id", fragment.premiumPlan?.id)
                }.log()

                // Logged right after the funnel event with the same parameters apart from status.
                AnalyticsLogger.newEvent("buy_clicked").apply {
                    putParam("screen", "${fragment.contentType}_${fragment.slug}_cta")
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", fragment.sourceSection)
                    putParam("coupon_code", fragment.premiumPlan?.appliedCouponCode)
                    putParam("plan_id", fragment.premiumPlan?.id)
                }.log()

                // The AppsFlyer event name is the same "_cta" string used as the screen parameter
                // and as the paywall screen.
                fragment.appsFlyerTracker.trackEvent("${fragment.contentType}_${fragment.slug}_cta")
                fragment.addPaywallFragment(
                    null,
                    screen = "${fragment.contentType}_${fragment.slug}_cta",
                    sourceScreen = fragment.sourceScreen,
                    sourceSection = fragment.sourceSection
                )
            }

            else -> {
                // The back event checks category before topic before group, the reverse priority
                // of the renewal branch for category and group.
                if (fragment.category != null) {
                    AnalyticsLogger.newEvent("category_back_clicked").apply {
                        putParam("category_id", fragment.category?.id)
                        putParam("category_slug", fragment.category?.slug)
                    }.log()
                } else if (fragment.topic != null) {
                    AnalyticsLogger.newEvent("topic_back_clicked").apply {
                        putParam("topic_id", fragment.topic?.id)
                        putParam("topic_slug", fragment.topic?.slug)
                    }.log()
                } else if (fragment.group != null) {
                    AnalyticsLogger.newEvent("group_back_clicked").apply {
                        putParam("group_id", fragment.group?.id)
                        putParam("group_slug", fragment.group?.slug)
                    }.log()
                }
                // Called whether or not any event was logged, so back works even when none of the
                // three is set.
                fragment.navigateBack()
            }
        }
    }
}
