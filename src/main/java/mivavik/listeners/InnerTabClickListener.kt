/*
 * Handles clicks on the inner tab screen, picking the behaviour from the action code fixed at
 * construction. Code 2 opens the filter sheet. Code 1 logs two purchase events and an AppsFlyer
 * event, then opens the paywall. Code 0 logs a back-to-top event and scrolls the list up. Any
 * other code clears every filter and reloads page one. Everything read or written lives on the
 * fragment, its binding and its view model.
 */
package mivavik.listeners

import android.view.View
import app.analytics3.AppsFlyerTracker
import app.newrelease.filter.NewReleaseFilterSheet
import app.tracking.AnalyticsLogger
import com.elsator.android.views.mivaVik.MivaVikFragment
import com.elsator.android.views.mivaVik.MivaVikInnerTabFragment
import com.elsator.android.views.payout.PayWallActivityV8

class InnerTabClickListener(val fragment: MivaVikInnerTabFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            2 -> {
                // Each click creates a new sheet and overwrites the fragment's reference to any
                // earlier one.
                fragment.bottomSheet = NewReleaseFilterSheet()
                fragment.bottomSheet?.show(fragment.childFragmentManager, "NewReleasesFilterModalFragment")
            }

            1 -> {
                // Both events carry the same coupon and plan values, and both are null when the
                // fragment has no premium plan.
                val event = AnalyticsLogger.newEvent("payment_funnel")
                event.putParam("status", "buy_click")
                event.putParam("source_screen", "new_n_hot")
                event.putParam("coupon_code", fragment.premiumPlan?.appliedCouponCode)
                event.putParam("plan_id", fragment.premiumPlan?.id)
                event.log()

                val event2 = AnalyticsLogger.newEvent("buy_clicked")
                event2.putParam("source_screen", "new_n_hot")
                event2.putParam("coupon_code", fragment.premiumPlan?.appliedCouponCode)
                event2.putParam("plan_id", fragment.premiumPlan?.id)
                event2.log()

                fragment.appsFlyerTracker.trackEvent("new_n_hot_cta")

                // A missing config makes both paywall flags false; requireContext throws if the
                // fragment is detached at click time.
                PayWallActivityV8.launch(
                    fragment.config?.showTrialPlanPaywall ?: false,
                    flagCheck = fragment.config?.freeTrialPaywall?:false,
                    context = fragment.requireContext(),
                    screen = "new_n_hot_cta",
                    sourceScreen = "new_n_hot_series",
                    series = null,
                    sourceSection = ""
                )
            }

            0 -> {
                // log analytics event
                val event = AnalyticsLogger.newEvent("new_n_hot_scroll_back_to_top")
                event.putParam("last_section_index", fragment.lastSectionIndex)
                event.putParam("tab", fragment.tab?.slug)
                event.log()
                // scroll to top

                fragment.binding.apply {
                    this.recyclerView?.smoothScrollToPosition(0)
                    (fragment.parentFragment as? MivaVikFragment)?.expandAppBar()
                    // The button hides itself after use; InnerTabItemListener.onVisibilityChanged
                    // shows it again when the list reports it visible.
                    this.fab?.hide()
                }
            }

            else -> {
                // Loading is shown and the adapter cleared before the reload, so old rows are not
                // left on screen while page one is fetched.
                fragment.setLoading(true)
                fragment.listAdapter?.reset()

                fragment.viewModel?.apply {
                    val slug = fragment.tab?.slug
                    // clear every selection and restore the original filter order
                    val resetFilters = filterState.value?.filters
                        ?.map { it.copy(isSelected = false) }
                        ?.sortedWith(FilterIndexComparator())
                        ?: emptyList()
                    // When no filter state exists yet, copy is skipped and the value becomes null.
                    filterState.value = filterState.value?.copy(
                        filters = resetFilters,
                        filterSelected = false,
                        selectedFilterCount = 0
                    )
                    // The applied state gets the same reset snapshot, so retries and paging in the
                    // other listeners also send no selected filters.
                    appliedFilterState.value = filterState.value
                    loadSeries(
                        page = 1,
                        categorySlug = slug,
                        selectedFilters = emptyList()
                    )
                }
            }
        }
    }
}
