/*
 * Hands a tapped User to host.listener's onItemSelected as a RenewalActionHandler; other items are
 * ignored and the cast throws for another listener type.
 */
package com.elsator.android.views.commonAdapter

import app.renewal.RenewalActionHandler
import com.elsator.android.data.model.User

class UserClickForwarder(
    private val host: PremiumPlanAdapter,
    private val holder: PremiumPlanAdapter.PremiumViewHolder
) : CreatorAdapter.CreatorListener {
    override fun onItemClick(position: Int, dataItem: Any) {
        if (dataItem is User) {
            holder.absoluteAdapterPosition
            (host.listener as RenewalActionHandler).onItemSelected(dataItem)
        }
    }
}
