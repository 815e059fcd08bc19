/*
 * Models each search screen state as one sealed type, so a when over it can cover every case;
 * NoNetworkState and SearchResultState keep the state to return to.
 */
package app.search

import com.elsator.android.data.model.HomeDataItem

sealed class SearchState {
    data class EmptyState(
        val title: String,
        val subtitle: Int,
        val searchHint: Int,
        val searchHintArgument: String?
    ) : SearchState()

    data class LoadingState(val searchHint: Int, val searchHintArgument: String?) : SearchState()

    data class ErrorState(val code: Int, val message: String?) : SearchState()

    /**
     * prevState lets the clear action in SearchClickListener restore the screen shown before these
     * results.
     */
    data class SearchResultState(
        val items: List<HomeDataItem>,
        val filters: List<SearchFilter>,
        val onFiltersUpdated: Boolean,
        val hasMore: Boolean,
        val prevState: SearchState
    ) : SearchState()

    data class ExploreResultState(val items: List<HomeDataItem>, val hasMore: Boolean) : SearchState()

    data class NoNetworkState(val prevState: SearchState) : SearchState()
}
