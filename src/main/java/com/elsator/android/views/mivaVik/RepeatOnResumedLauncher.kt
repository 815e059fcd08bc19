package com.elsator.android.views.mivaVik

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.extensions.hide
import app.ui.show
import com.elsator.android.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Handles lifecycle-aware state collection for ViewModel state flows
 */
class RepeatOnResumedLauncher(
    private val fragment: MivaVikInnerTabFragment,
    private val viewModel: MivaVikViewModel
) {

    /**
     * Sets up reactive observation of ViewModel state streams.
     * Collects data flow from ViewModel and configures UI for filters.
     */
    suspend fun observe() {
        // Collection starts each time the fragment reaches RESUMED and is cancelled when it drops
        // below it, so both jobs restart on every resume.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Series list state collection
            viewModel.uiState
                .onEach { items ->
                    fragment.newReleasesAdapter?.setData(items)
                }
                .launchIn(this)

            // Filter state drives the visibility of the filter bar
            viewModel.appliedFilterState
                .filterNotNull()
                .onEach { data ->
                    val b = fragment.binding
                    // With no filters at all, the whole bar is hidden along with the clear button.
                    if (data.filters.isNotEmpty()) {
                        b.selectedFilterParent.show()
                        // When a filter is selected, the count badge and clear button appear and
                        // the title switches to the all-filters label; otherwise both are hidden.
                        if (data.filterSelected) {
                            b.clearFilters.show()
                            b.filterCount.show()
                            b.filterCount.text = data.selectedFilterCount.toString()
                            b.filterTitle.text = fragment.getString(R.string.all_filters)
                        } else {
                            b.clearFilters.hide()
                            b.filterCount.hide()
                            b.filterTitle.text = fragment.getString(R.string.filters)
                        }
                    } else {
                        b.clearFilters.hide()
                        b.selectedFilterParent.hide()
                    }
                }
                .launchIn(this)
        }
    }
}
