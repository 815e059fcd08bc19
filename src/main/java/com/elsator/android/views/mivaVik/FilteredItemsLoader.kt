package com.elsator.android.views.mivaVik

import app.tracking.AnalyticsLogger
import com.elsator.android.ElsatorApplication
import kotlinx.coroutines.flow.collectLatest

/**
 * Handles loading of filtered items based on the user's selected category filters
 */
class FilteredItemsLoader(private val fragment: MivaVikInnerTabFragment) {

    /**
     * Loads series with active filters.
     * Collects the shared filter selection and, when enabled by config, merges it into the selected filters.
     */
    suspend fun load() {
        // Only filters the user has marked selected are kept; a null view model or response gives
        // an empty list.
        val filters = fragment.viewModel?.appliedFilterState?.value?.filters?.filter { it.isSelected } ?: emptyList()
        val selectedFilters = filters.toMutableList()

        // This call suspends until the flow completes; the first emitted selection loads page 1.
        ElsatorApplication.holder.getInstance().preferencesDataStore.selectedFiltersFlow.collectLatest { selectedItems ->
            // applyFilters saves the picks and loads page 1 itself: reloading on that save (with
            // the filters captured above) would add the unfiltered list under the filtered page.
            if (fragment.isResumeHandled) return@collectLatest
            val finalFilters = if (fragment.config?.showCategoryFiltersInNewTab == true) {
                selectedFilters.apply {
                    addAll(selectedItems)
                }
            } else {
                selectedFilters
            }
            
            fragment.viewModel?.loadSeries(1, fragment.tab?.slug, finalFilters)
            fragment.isResumeHandled = true
            AnalyticsLogger.logEvent("new_n_hot", "status", "item_viewed")
        }
    }
}
