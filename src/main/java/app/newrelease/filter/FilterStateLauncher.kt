/*
 * Collects the sheet view model's non-null filter states in the caller's scope and redraws the
 * sheet for each one. It binds an "all" row, enables or disables the apply label held in
 * sortState, and passes the category rows to the adapter. sortState is set by
 * NewReleaseFilterSheetShowListener, and the safe calls make the label toggles do nothing while it
 * is null.
 */
package app.newrelease.filter

import com.elsator.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun CoroutineScope.launchFilterStateCollection(fragment: NewReleaseFilterSheet) {

    // The "all" row is selected exactly when no filter is selected, and its originalIndex of -1
    // keeps it apart from the real rows.
    fragment.viewmodel.filterState.filterNotNull().onEach { data ->
        val filterView =  Filter(
            title = fragment.getString(R.string.filter_all),
            icon = null,
            iconDrawable = R.drawable.ic_filter_all,
            isSelected = !data.filterSelected,
            originalIndex = -1
        )
        // The label is disabled only when nothing is selected and allFiltersToggled is false.
        // Clearing through the reset button, or deselecting the last filter, sets
        // allFiltersToggled, so applying stays possible.
        if (!data.filterSelected && !data.allFiltersToggled) {
            fragment.sortState?.labelText?.isEnabled=false
            fragment.sortState?.labelText?.isClickable=false

        }
        else{
            fragment.sortState?.labelText?.isEnabled=true
            fragment.sortState?.labelText?.isClickable=true
        }
        fragment.binding.allFilterView.bind(filterView)
        val categoryList = data.filters
        // Null or empty filters leave the title and the adapter's rows as they were.
        if (!categoryList.isNullOrEmpty()) {
            fragment.binding.titleText.text = data.title
            fragment.adapter.setData(
                categoryList.map {
                    Filter(
                        title = it.title,
                        icon = it.icon,
                        iconDrawable = null,
                        isSelected = it.isSelected,
                        originalIndex = it.originalIndex
                    )
                }
            )
        }
    }.launchIn(this)
}
