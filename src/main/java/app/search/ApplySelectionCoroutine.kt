/*
 * Toggles one filter in the current search results, re-sorts the list with FilterSortComparator,
 * publishes the new state, then runs the search again with only the selected filters.
 */
package app.search

internal fun applySelectionCoroutine(
    viewModel: SearchViewModel,
    query: String,
    pageNumber: Int,
    category: String,
    sortKey: String,
    item: SearchFilter
) {
    val currentState = viewModel.uiState.value

    if (currentState !is SearchState.SearchResultState) return;

    val updatedFilters = currentState.filters.map { f ->

        if (f.slug == item.slug && f.typeSlug == item.typeSlug) {
            f.copy(isSelected = !f.isSelected)
        } else {
            if (f.typeSlug == item.typeSlug) {
                // Selecting an unselected filter clears the others of its type: with A on, tapping
                // B leaves only B. Deselecting a filter leaves the others of its type as they
                // were.
                f.copy(isSelected = if (item.isSelected) f.isSelected else false)
            } else {
                f
            }
        }

    }

    val sortedFilters = updatedFilters.sortedWith(FilterSortComparator())

    val newState = currentState.copy(filters = sortedFilters, onFiltersUpdated = true)

    viewModel.apply {
        stateFlow.value = newState

        val appliedFilters = mutableListOf<SearchFilter>()

        for (f in updatedFilters) {
            if (!f.isSelected) continue
            appliedFilters.add(f)
        }

        search(appliedFilters, pageNumber, query, category)
    }
}
