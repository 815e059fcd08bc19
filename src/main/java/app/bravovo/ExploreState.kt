/*
 * Models the explore screen as initial, loaded pages, an error, or no network.
 */
package app.bravovo

import com.elsator.android.data.model.PremiumItemPlan

sealed class ExploreState {
    object Initial : ExploreState()
    data class ExploreData(val items: List<Any>, val hasMore: Boolean, val plan: PremiumItemPlan?) : ExploreState()
    data class Error(val code: Int, val message: String?) : ExploreState()
    /**
     * Holds whatever state was current when the network failed.
     */
    data class NoNetwork(val prevState: ExploreState) : ExploreState()
}
