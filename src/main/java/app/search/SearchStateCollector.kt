/*
 * Turns each SearchState the view model produces into changes on the search fragment's views.
 * Every call first hides the empty-state view, and then the branch for the state decides what the
 * list, filter chips, query hint and empty state show. Two adapters take turns on the same
 * RecyclerView: a HomeAdapter kept in stateHolder for explore sections, and a HomeItemAdapter kept
 * in resultsAdapter for results. No-network, empty, error and filter-update states call
 * releaseAdapter, and the next explore or result state that finds resultsAdapter null builds its
 * adapter again.
 */
package app.search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.HomeAdapter
import app.listeners.SpacingItemDecoration
import com.elsator.android.R
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.HomeItemAdapter

class SearchStateCollector(private val fragment: SearchFragment) {
    fun emit(state: SearchState) {
        // Each state starts from a hidden empty state, so a message or spinner from an earlier
        // state does not linger.
        fragment.binding.emptyState.hide()
        when (state) {
            is SearchState.NoNetworkState -> {
                fragment.releaseAdapter()
                fragment.binding.resultsRecyclerView.visibility = View.GONE
                fragment.binding.emptyState.showError()
            }
            is SearchState.EmptyState -> {
                // The hint resource is formatted with its argument when one is given and read
                // plainly when it is not.
                val hint = if (state.searchHintArgument != null) {
                    fragment.getString(state.searchHint, state.searchHintArgument)
                } else {
                    fragment.getString(state.searchHint)
                }
                fragment.binding.searchView.setQueryHint(hint)

                fragment.releaseAdapter()
                fragment.binding.resultsRecyclerView.visibility = View.GONE
                // The title is passed as given, while the subtitle is a string resource that is
                // resolved here.
                fragment.binding.emptyState.showFallbackMessage(state.title, fragment.getString(state.subtitle))
            }
            is SearchState.ErrorState -> {
                fragment.releaseAdapter()
                fragment.binding.resultsRecyclerView.visibility = View.GONE
                fragment.binding.emptyState.showMessage(state.message, state.message)
            }
            is SearchState.LoadingState -> {
                val hint = if (state.searchHintArgument != null) {
                    fragment.getString(state.searchHint, state.searchHintArgument)
                } else {
                    fragment.getString(state.searchHint)
                }
                fragment.binding.searchView.setQueryHint(hint)

                // Only the hint and the loading indicator change; the list and its adapter are
                // left as they are.
                fragment.binding.emptyState.showLoading()
            }
            is SearchState.ExploreResultState -> {
                // Filter chips belong to results, so they are hidden while explore sections are
                // shown.
                fragment.binding.filterChipsRecyclerView.visibility = View.GONE
                fragment.binding.resultsRecyclerView.visibility = View.VISIBLE
                fragment.binding.emptyState.hide()

                // the explore list is set up while no search results adapter is attached
                if (fragment.resultsAdapter == null) {
                    // The old spacing decoration at index 0 is removed first, so rebuilding the
                    // list does not stack a second decoration.
                    if (fragment.binding.resultsRecyclerView.itemDecorationCount > 0) {
                        fragment.binding.resultsRecyclerView.removeItemDecorationAt(0)
                    }
                    // Section clicks go to SearchSectionListener, and the list gets a plain
                    // LinearLayoutManager.
                    fragment.stateHolder = HomeAdapter(fragment.requireActivity(), SearchSectionListener(fragment))
                    fragment.binding.resultsRecyclerView.layoutManager = LinearLayoutManager(fragment.requireActivity())
                    fragment.binding.resultsRecyclerView.adapter = fragment.stateHolder
                    fragment.binding.resultsRecyclerView.addItemDecoration(
                        SpacingItemDecoration(
                            0, 
                            fragment.resources.getDimensionPixelSize(R.dimen.margin6), 
                            0, 0, 0, 
                            fragment.resources.getDimensionPixelSize(R.dimen.margin6)
                        )
                    )
                }

                // New items are appended and hasMore is passed along with them, so the adapter can
                // tell whether more pages follow.
                fragment.stateHolder?.appendItems(state.items, state.hasMore)
            }
            is SearchState.SearchResultState -> {
                fragment.binding.resultsRecyclerView.visibility = View.VISIBLE
                fragment.binding.emptyState.hide()

                // Chips are shown only when filters arrive; with an empty list their visibility
                // stays as it was.
                if (state.filters.isNotEmpty()) {
                    fragment.binding.filterChipsRecyclerView.visibility = View.VISIBLE
                    fragment.filterChipsAdapter.setData(state.filters)
                }

                // A filter change resets the chip row to the start, drops the results adapter and
                // shows loading; the next result state then builds a fresh adapter.
                if (state.onFiltersUpdated) {
                    fragment.binding.filterChipsRecyclerView.scrollToPosition(0)
                    fragment.releaseAdapter()
                    fragment.binding.emptyState.showLoading()
                } else {
                    val query = fragment.binding.searchView.query?.toString()
                    if (!query.isNullOrBlank()) {
                        // The results adapter is built only once per release, together with its
                        // scroll listener and a one-time layout listener that logs the first
                        // visible items.
                        if (fragment.resultsAdapter == null) {
                            if (fragment.binding.resultsRecyclerView.itemDecorationCount > 0) {
                                fragment.binding.resultsRecyclerView.removeItemDecorationAt(0)
                            }
                            fragment.resultsAdapter = HomeItemAdapter(fragment.requireContext(), SearchResultListener(fragment))
                            fragment.binding.resultsRecyclerView.layoutManager = WrapContentLinearLayoutManager(
                                fragment.requireContext()
                            )
                            fragment.binding.resultsRecyclerView.adapter = fragment.resultsAdapter
                            fragment.binding.resultsRecyclerView.addOnScrollListener(ResultsScrollListener(fragment))
                            fragment.binding.resultsRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                                LayoutReadyListener(fragment)
                            )
                        }
                        // Each page is added with its items, its hasMore flag and its item count,
                        // so a page of 20 passes 20.
                        fragment.resultsAdapter?.addPage(
                            state.items,
                            state.hasMore,
                            state.items.size
                        )
                    } else {
                        // With a blank query no results are shown, and the view model is told that
                        // the query was cleared.
                        fragment.viewModel.onQueryCleared()
                    }
                }
            }
        }
    }
}
