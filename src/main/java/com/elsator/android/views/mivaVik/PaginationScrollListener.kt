package com.elsator.android.views.mivaVik

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Handles scroll-based pagination for new and hot series
 */
class PaginationScrollListener(private val fragment: MivaVikInnerTabFragment) : RecyclerView.OnScrollListener() {

    /**
     * How many positions short of the end the next page is requested.
     */
    private val PRELOAD_THRESHOLD = 2

    /**
     * Detects scroll downward and triggers next page load.
     * Uses preload threshold of 2 items before end.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Check for scrolling down
        if (dy > 0) {
            // The list must use a GridLayoutManager, or this cast throws.
            val layoutManager = fragment.binding.recyclerView.layoutManager as GridLayoutManager
            val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount

            // Only the NewReleases state paginates; any other state, or no further pages, stops
            // here.
            val viewModelData = (fragment.viewModel?.uiState?.value as? MivaVikUiState.NewReleases) ?: return
            if (!viewModelData.hasMore) return

            // Trigger when reaching threshold from the end
            if (totalItemCount <= (lastVisibleItem + PRELOAD_THRESHOLD)) {
                fragment.viewModel?.let { viewModel ->
                    val currentPage = viewModel.totalPages!!
                    val categorySlug = fragment.tab?.slug
                    val filters = viewModel.appliedFilterState.value?.filters?.filter { it.isSelected }
                    viewModel.loadSeries(currentPage, categorySlug, filters ?: emptyList())
                }
            }
        }
    }
}
