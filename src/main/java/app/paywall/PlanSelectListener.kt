/*
 * Handles a plan tap on the paywall: an inactive plan becomes the activity's selected plan, the
 * list highlights it, prices refresh, and a "premium_plan_selected" event with the original and
 * discounted amounts goes to the payment funnel.
 */
package app.paywall

import app.tracking.AnalyticsLogger
import com.elsator.android.views.commonAdapter.PlanAdapter
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.views.payout.PayWallActivityV8

class PlanSelectListener(val activity: PayWallActivityV8) : PlanAdapter.PlanClickListener {

    override fun onPlanClick(item: PremiumItemPlan) {
        // Tapping the plan already held does nothing, not even logging.
        if (!item.isActivePlan) {
            activity.selectedPlan = item
            (activity.binding.recyclerView?.adapter as PlanAdapter).selectPlan(item)
            activity.updatePriceViews()

            val event = AnalyticsLogger.newEvent("payment_funnel")
            event.putParam("status", "premium_plan_selected")
            event.putParam("screen", activity.screen)
            event.putParam("source_screen", activity.sourceScreen)
            event.putParam("source_section", activity.sourceSection)
            // Read back from activity.selectedPlan, which was just set to item.
            event.putParam("plan_id", activity.selectedPlan?.id)
            event.putParam("series_id", activity.series?.id)
            event.putParam("facebook_deep_link", activity.facebookDeepLink)
            event.putParam("campaign_uri", activity.campaignUri)
            event.putParam("original_amount", activity.selectedPlan?.originalPrice)
            event.putParam("discounted_amount", activity.selectedPlan?.discountedPrice)
            event.send()
        }
    }
}
