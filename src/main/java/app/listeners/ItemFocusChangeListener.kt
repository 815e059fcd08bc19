/*
 * Focus listener for a premium plan row that reports the row's position to the adapter's listener
 * when the row gains focus; losing focus does nothing.
 */
package app.listeners

import android.view.View
import com.elsator.android.views.commonAdapter.PremiumPlanAdapter

class ItemFocusChangeListener(adapter: PremiumPlanAdapter, holder: PremiumPlanAdapter.PremiumViewHolder) :
    View.OnFocusChangeListener {
    val adapter: PremiumPlanAdapter
    val holder: PremiumPlanAdapter.PremiumViewHolder

    init {
        this.adapter = adapter
        this.holder = holder
    }

    public override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Read at focus time, so it reflects moves since binding; NO_POSITION (-1) is passed
            // on unchecked.
            val position: Int = holder.getAbsoluteAdapterPosition()
            adapter.listener.onItemFocused(position)
        }
    }
}
