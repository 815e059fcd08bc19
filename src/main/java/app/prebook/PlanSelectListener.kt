/*
 * Reacts to a plan tap in the plan list: taps on the active plan are ignored; otherwise the plan
 * becomes the fragment's selected plan, the list adapter is told to select it, the plan details
 * are rebound and a premium_plan_selected payment_funnel event is logged.
 */
package app.prebook

import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.views.commonAdapter.PlanAdapter

class PlanSelectListener(
    val fragment: PremiumFragment2,
) : PlanAdapter.PlanClickListener {
    override fun onPlanClick(item: PremiumItemPlan) {
        if (!item.isActivePlan) {
            // The logged plan_id is read back from fragment.selectedPlan, so it must be set before
            // logging.
            fragment.selectedPlan = item
            (fragment.binding.recyclerView?.adapter as PlanAdapter).selectPlan(item)
            // Assumes the list's adapter is a PlanAdapter; a null or different
            // adapter makes the cast throw.
            fragment.bindPlanDetails()

            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "premium_plan_selected")
                .putParam("screen", fragment.screen)
                .putParam("source_screen", fragment.sourceScreen)
                .putParam("source_section", fragment.sourceSection)
                .putParam("plan_id", fragment.selectedPlan?.id)
                .putParam("is_curated_series", fragment.series?.isCuratedSeries)
                .putParam("series_id", fragment.series?.id)
                .putParam("show_slug", fragment.show?.slug)
                .log()
        }
    }
}
