package app.search

import com.elsator.android.data.model.HomeDataItem

sealed class SearchState {
    data class Empty(
        val title: String,
        val subtitle: Int,
        val searchHint: Int,
        val searchHintArgument: String?
    ) : SearchState()

    data class Loading(val searchHint: Int, val searchHintArgument: String?) : SearchState()

    data class Error(val code: Int, val message: String) : SearchState()

    /**
     * prevState holds the state shown before these results; clearing the search restores it.
     */
    data class SearchResult(
        val items: List<HomeDataItem>,
        val filters: List<SearchFilter>,
        val onFiltersUpdated: Boolean,
        val hasMore: Boolean,
        val prevState: SearchState
    ) : SearchState()

    data class ExploreResult(val items: List<HomeDataItem>, val hasMore: Boolean) : SearchState()

    /**
     * Wraps the prior state instead of replacing it, so it can be read back.
     */
    data class NoNetwork(val prevState: SearchState) : SearchState()
}
