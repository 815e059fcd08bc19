/*
 * Hands a tapped Series to host.listener as a RenewalActionHandler; the tap position is unused and
 * the cast throws for another listener type.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.Series
import app.renewal.RenewalActionHandler

class SeriesClickForwarderB(
    private val host: PremiumPlanAdapter,
    private val holder: PremiumPlanAdapter.PremiumViewHolder
) : SeriesAdapter4.OnSeriesClickListener {
    override fun onItemClick(position: Int, dataItem: Any) {
        if (dataItem is Series) {
            holder.absoluteAdapterPosition
            (host.listener as RenewalActionHandler).onItemSelected(dataItem)
        }
    }
}
