/*
 * Flips the selection of the filter at a list index and writes a new state whose flags and count
 * are recomputed from the whole list.
 */
package app.newrelease.filter

class ToggleFilterLambda(
    private val fragment: NewReleaseFilterSheet
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        val currentState = fragment.viewmodel.filterState.value
        val updatedFilters = (currentState?.filters?.toMutableList() ?: mutableListOf())

        // An index outside the list changes nothing, and so does any index when filters is null.
        if (index in updatedFilters.indices) {
            val filter = updatedFilters[index].copy(isSelected = !updatedFilters[index].isSelected)
            updatedFilters[index] = filter

            val selectedFlags = updatedFilters.filter { it.isSelected }

            // For example, selecting a second filter out of five gives count 2, filterSelected
            // true and allFiltersToggled false.
            val count = selectedFlags.size

            fragment.viewmodel.filterState.value = fragment.viewmodel.filterState.value?.copy(
                filters = updatedFilters,
                filterSelected = count > 0,
                allFiltersToggled = count == 0,
                selectedFilterCount = count
            )
        }
    }
}
