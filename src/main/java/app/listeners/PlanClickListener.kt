/*
 * Forwards a click to the plan adapter's listener, passing the plan read from the holder at click
 * time. Type does not change the behaviour, a null listener makes the click a no-op, and an
 * element that is not a PremiumItemPlan makes the cast throw.
 */
package app.listeners

import android.view.View
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.views.commonAdapter.PlanAdapter
import kotlin.jvm.internal.Ref

class PlanClickListener(
    val adapter: PlanAdapter,
    val plan: Ref.ObjectRef<*>,
    position: Int,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                adapter.planListener?.onPlanClick(plan.element as PremiumItemPlan)
            }
            else -> {
                adapter.planListener?.onPlanClick(plan.element as PremiumItemPlan)
            }
        }
    }
}
