/*
 * Runs a search request through ApiClient.safeCall and turns the outcome into a SearchState
 * written to the view model's stateFlow. That state can be a result list, an empty message, a
 * no-network wrapper or an error. API error responses go to reportFailure with their code and raw
 * body, or "No error message" when the body is null.
 */
package app.search

import android.util.Log
import app.api.ApiClient
import app.api.handleApiError
import app.api.handleError
import app.api.handleSuccess
import app.error.ErrorType
import com.elsator.android.R
import com.elsator.android.network.NoNetworkException
import java.util.concurrent.CancellationException

internal suspend fun searchLoadCoroutine(viewModel: SearchViewModel, query:String, pageNumber:Int, filters: List<SearchFilter>, sortKey: String) {
        ApiClient.instance.safeCall {
            SearchRequestLambda(viewModel, query, pageNumber, filters, sortKey)()
        }.handleSuccess { result ->
            val newState = if (!result.items.isNullOrEmpty()) {
                val currentState = viewModel.uiState.value

                // When results are already shown, the existing filters, with their selections, and
                // prevState are kept, and only items and hasMore are replaced.
                if (currentState is SearchState.SearchResultState) {
                    SearchState.SearchResultState(
                        items = result.items,
                        filters = currentState.filters,
                        onFiltersUpdated = false,
                        hasMore = result.hasMore,
                        prevState = currentState.prevState
                    )
                } else {
                    // The first results build the filter list from the response, all entries
                    // unselected: the sort keys come first, then every value of each filter group.
                    // The joined list is then renumbered so that originalIndex is each entry's
                    // position. For example, two sort keys and three values get indexes 0 to 4.
                    // The state they replace is kept as prevState.
                    SearchState.SearchResultState(
                        items = result.items,
                        filters = (result.sortingKeys.mapIndexed { _, item ->
                            SearchFilter(
                                typeSlug = "sort_by",
                                slug = item.sortBy!!,
                                title = item.title!!,
                                isSelected = false,
                                filterType = SearchFilterKind.SORT,
                                originalIndex = -1
                            )
                        } + result.filters.flatMap { filter ->
                            filter.values.map { category ->
                                SearchFilter(
                                    typeSlug = filter.filterBy!!,
                                    slug = category.slug!!,
                                    title = category.title,
                                    isSelected = false,
                                    filterType = SearchFilterKind.FILTER,
                                    originalIndex = -1
                                )
                            }
                        }).mapIndexed { index, searchFilter ->
                            searchFilter.copy(
                                originalIndex = index
                            )
                        },

                        hasMore = result.hasMore,
                        onFiltersUpdated = false,
                        prevState = currentState
                    )
                }

            } else {
                // A null or empty item list becomes an EmptyState whose hint and argument come
                // from resolveSearchMessage.
                viewModel.resolveSearchMessage().let { (hint, argument) ->
                    SearchState.EmptyState("", R.string.no_content_found, hint!!, argument)
                }
            }
            viewModel.stateFlow.value = newState

        }.handleApiError { code, rawErrorResponse ->
            viewModel.reportFailure(code, rawErrorResponse ?: "No error message")

        }.handleError { error ->
            Log.d("SearchViewModelV1", error.toString())
            // Losing the network wraps the current state in NoNetworkState rather than discarding
            // it. A CancellationException leaves the state untouched, and any other error becomes
            // an unexpected-response ErrorState.
            if (error is NoNetworkException) {
                viewModel.stateFlow.value =
                    SearchState.NoNetworkState(viewModel.stateFlow.value)
            } else if (error !is CancellationException) {
                viewModel.stateFlow.value =
                    ErrorType.UNEXPECTED_RESPONSE.run {
                        SearchState.ErrorState(
                            code = code,
                            message = message
                        )
                    }
            }
        }

}
