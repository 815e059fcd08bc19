/*
 * Keeps the filter state in step with the stored filter selection for one response. On each
 * emission of the stored selection, the response's filter groups are flattened into one sorted
 * list. Each filter is marked selected when its slug appears in that selection. The result is
 * published to both filterState and appliedFilterState, and collectLatest drops an older pass when
 * a newer selection arrives.
 */
package com.elsator.android.views.mivaVik

import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.CategorySeriesApiResponse
import app.newrelease.filter.NewReleaseFilter
import kotlinx.coroutines.flow.collectLatest
import mivavik.listeners.FiltersState
import mivavik.listeners.SectionRankComparator

internal val collectFilterItems: suspend MivaVikViewModel.(CategorySeriesApiResponse) -> Unit = { model ->
    ElsatorApplication.getInstance().preferencesDataStore.releaseFilterFlow.collectLatest { selectedItems ->
        var prevCategory = ""
        val flatList = model.filters
            .mapIndexed { _, categoryGroup -> categoryGroup }
            .flatMap { categoryGroup ->
                prevCategory = categoryGroup.title ?: ""
                categoryGroup.values.mapIndexed { innerIndex, item ->
                    NewReleaseFilter(
                        originalIndex = innerIndex,
                        typeSlug = categoryGroup.filterBy,
                        slug = item.slug,
                        title = item.title ?: "",
                        icon = item.icon ?: "",
                        isSelected = selectedItems.any { it.slug == item.slug }
                    )
                }
            }.sortedWith(SectionRankComparator())

        val count = flatList.count { it.isSelected }

        val state = FiltersState(
            filters = flatList,
            filterSelected = count > 0,
            allFiltersToggled = false,
            selectedFilterCount = count,
            title = prevCategory
        )
        filterState.value = state
        appliedFilterState.value = state
    }
}
