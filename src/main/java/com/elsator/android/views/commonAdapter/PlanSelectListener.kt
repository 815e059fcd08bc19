/*
 * Applies a plan tap in the renewal flow: marks the tapped plan as selected in host and in the
 * item's plans, redraws the host row, updates the owner's selected plan and price text, then sends
 * a payment_funnel analytics event.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.NonPremiumItem
import com.elsator.android.data.model.PremiumItemPlan
import app.renewal.RenewalActionHandler
import app.tracking.AnalyticsLogger

class PlanSelectListener(
    private val host: PremiumPlanAdapter,
    private val item: NonPremiumItem
) : PlanAdapter.PlanClickListener {
    /**
     * Here item is the tapped plan and this.item is the NonPremiumItem holding the plans.
     */
    override fun onPlanClick(item: PremiumItemPlan) {
        host.selectedPlan = item
        (0 until this.item.plans!!.size).forEach {
            val plan = this.item.plans?.get(it)
            plan?.isSelected = false
            if (plan?.id == item.id) {
                plan?.isSelected = true
            }
        }
        host.notifyItemChanged(host.currentPosition)
        val selectedPlan = host.selectedPlan!!
        (host.listener as RenewalActionHandler).apply {
            owner.selectedPlan = selectedPlan
            val bindingPlan = owner.binding.planPrice
            bindingPlan?.apply {

                // The price is read from owner.adapter's selectedPlan, not from the local
                // selectedPlan.
                text = owner.getString(
                    com.elsator.android.R.string.string_rs,
                    owner.adapter?.selectedPlan?.discountedPrice?.run {
                        toString()
                    })
            }

            val event = AnalyticsLogger.event("payment_funnel")
            event.addProperty("status", "premium_plan")
            event.addProperty("screen", "renewal")
            event.addProperty("source_screen", owner.sourceScreen)
            event.addProperty("source_section", owner.sourceSection)
            event.addProperty("plan_id", selectedPlan.id)
            event.addProperty("original_amount", selectedPlan.originalPrice)
            event.addProperty("discounted_amount", selectedPlan.discountedPrice)
            event.send()
        }
    }

}
