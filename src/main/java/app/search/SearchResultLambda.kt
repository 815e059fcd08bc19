/*
 * Turns an explore response into the search view model's next state.
 */
package app.search

import com.elsator.android.R
import com.elsator.android.data.model.ExploreApiResponse

internal suspend fun searchResultLambda(
    viewModel: SearchViewModel,
    exploreApiResponse: ExploreApiResponse,
    state: Int,
    filter: String?,
): Unit {
    val list = exploreApiResponse.items
    // Null or empty items publish an empty state with the explore-empty message, and state and
    // filter pass through to it.
    viewModel.stateFlow.value =
        if (list != null && !list.isEmpty()) {
            SearchState.ExploreResultState(exploreApiResponse.items, exploreApiResponse.hasMore)
        } else {
            SearchState.EmptyState("", R.string.explore_empty, state, filter)
        }
}
