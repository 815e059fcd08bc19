/*
 * Turns a tap on a search screen control into one of three actions, fixed by the kind given at
 * construction, working directly on the fragment's binding, view model and navigation.
 */
package app.search

import android.view.View
import app.tracking.AnalyticsLogger
import app.util.AppUtils

// kind: 0 hides the keyboard, 1 clears the search, anything else goes back
class SearchClickListener(val fragment: SearchFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                AppUtils.hideKeyboard(fragment.requireActivity())
            }

            1 -> {
                // The event is built and logged before the query is cleared below, so it records
                // the text the user had typed.
                AnalyticsLogger.newEvent("search").apply {
                    putParam("status", "search-clear-clicked")
                    putParam("search_query", fragment.binding.searchView?.query?.toString())
                    putParam("source_screen", fragment.sourceScreen)
                }.log()
                fragment.releaseAdapter()
                fragment.binding.resultsView.visibility = View.GONE
                fragment.binding.searchView.clearFocus()
                // Passing false empties the field without submitting an empty query.
                fragment.binding.searchView.setQuery("", false)
                val viewModel = fragment.viewModel
                val state = viewModel.uiState.value
                // Only a results screen is rolled back, to the state saved in it; any other state
                // stays as it is.
                if (state is SearchState.SearchResultState) {
                    viewModel.stateFlow.value = state.prevState
                }
            }

            else -> {
                AnalyticsLogger.newEvent("search").apply {
                    putParam("status", "search-back-clicked")
                    putParam("search_query", fragment.binding.searchView?.query?.toString())
                    putParam("source_screen", fragment.sourceScreen)
                }.log()
                AppUtils.hideKeyboard(fragment.requireContext())
                fragment.navigateBack()
            }
        }
    }
}
