package com.elsator.android.newreleases

import app.newrelease.filter.Filter
import app.newrelease.filter.NewReleaseFilterEpoxyModel
import com.airbnb.epoxy.TypedEpoxyController

/**
 * The filter sheet's list: one model a filter, in list order; a tap hands the filter's position
 * to onToggle.
 */
class NewReleaseFiltersAdapter(
    private val onToggle: (Int) -> Unit
) : TypedEpoxyController<List<Filter>>() {
    override fun buildModels(data: List<Filter>) {
        data.forEachIndexed { index, filter ->
            add(NewReleaseFilterEpoxyModel(filter) { onToggle(index) })
        }
    }
}
