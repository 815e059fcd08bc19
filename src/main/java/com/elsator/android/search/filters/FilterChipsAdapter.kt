/*
 * Builds one chip model per search filter from the list last passed to the controller. Clicking a
 * chip hands that filter to the callback.
 */
package com.elsator.android.search.filters

import app.search.SearchFilter
import app.search.filters.FilterChipModel
import com.airbnb.epoxy.TypedEpoxyController

class FilterChipsAdapter(
    private val onClickListener: (SearchFilter) -> Unit
) : TypedEpoxyController<List<SearchFilter>>() {
    override fun buildModels(data: List<SearchFilter>) {
        if (data.isNotEmpty()) {
            data.forEach { filter ->
                add(
                    FilterChipModel(
                        filter,
                    ) { onClickListener(filter) }
                )
            }
        }
    }

    /**
     * Reads the last data set and keeps only the entries marked selected. It returns an empty list
     * before any data has been set.
     */
    fun getSelectedFilters(): List<SearchFilter> {
        return currentData?.filter { it.isSelected } ?: emptyList()
    }
}
