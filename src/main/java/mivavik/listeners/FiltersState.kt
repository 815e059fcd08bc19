/*
 * Immutable snapshot of the filter list, selection flags, selected count and title, updated by
 * copying.
 */
package mivavik.listeners

import app.newrelease.filter.NewReleaseFilter

data class FiltersState(
    val filters: List<NewReleaseFilter>,
    val filterSelected: Boolean,
    val allFiltersToggled: Boolean,
    val selectedFilterCount: Int,
    val title: String,
)
