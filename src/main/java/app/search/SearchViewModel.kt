/*
 * Holds the search screen's state as a SearchState flow and starts the coroutines that fill it.
 * search cancels any running search job and launches the load on the IO dispatcher. updateState
 * either shows a loading state while explore content loads or shows an empty state, as
 * SearchMetaData decides. Failures become an ErrorState. setMetaData must run before
 * resolveSearchMessage or updateState, because the lateinit property throws otherwise.
 */
package app.search

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsator.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// String resources are referenced by their raw ids.
class SearchViewModel : ViewModel() {
    @JvmField
    val repository: ExploreRepository = ExploreRepository()

    /**
     * Starts as loading with the generic search hint and no argument.
     */
    @JvmField
    val stateFlow: MutableStateFlow<SearchState> =
        MutableStateFlow<SearchState>(SearchState.LoadingState(R.string.search_hint, null))

    @JvmField
    val uiState: StateFlow<SearchState> = this.stateFlow.asStateFlow()

    /**
     * Holds the running search so that the next search can cancel it.
     */
    @JvmField
    var searchJob: Job? = null

    lateinit var searchMetaData: SearchMetaData

    companion object {
        @JvmStatic
        fun onFailure(viewModel: SearchViewModel, code: Int, message: String?) {
            Log.d("Failure", "code=$code message=$message")
            viewModel.stateFlow.value = SearchState.ErrorState(code, message)
        }
    }

    fun search(
        selectedFilters: List<SearchFilter>,
        page: Int,
        query: String,
        categorySlug: String?,
    ) {
        this.searchJob?.cancel()
        this.searchJob = viewModelScope.launch(
            Dispatchers.IO
        ) {
            // A null category slug is passed on as an empty string.
            searchLoadCoroutine(
                this@SearchViewModel,
                query,
                page,
                selectedFilters,
                categorySlug ?: ""
            )
        }
    }

    fun reportFailure(code: Int, message: String?) = onFailure(this, code, message)

    fun setMetaData(metaData: SearchMetaData) {
        searchMetaData = metaData
    }

    /**
     * Back to the screen's starting state once the query is cleared.
     */
    fun showRecentSearch() = updateState()

    fun onQueryCleared() = updateState()

    fun resolveSearchMessage(): Pair<Int?, String?> {
        var i = R.string.search_hint
        var str: String? = null
        val searchMetaData = this.searchMetaData
        // Example: category search on, category explore off and title "Shoes" give the in-category
        // hint with "Shoes"; any other case keeps the plain hint and null.
        if (searchMetaData.searchFromCategoryEnabled && !searchMetaData.showExploreInCategorySearch && searchMetaData.categoryTitle != null) {
            i = R.string.search_in_category_hint
            str = searchMetaData.categoryTitle
        }
        return Pair(i, str)
    }

    fun updateState() {
        val pair = resolveSearchMessage()
        val i = pair.component1() as Int
        val str = pair.component2() as String?
        val searchMetaData = this.searchMetaData
        // Explore loads for home search, or for category search with explore enabled and a title;
        // for example, a null title falls through to the empty state.
        if (searchMetaData.showExploreInHomeSearch
            || (searchMetaData.showExploreInCategorySearch
                && searchMetaData.searchFromCategoryEnabled
                && searchMetaData.categoryTitle != null)
        ) {
            val pair = resolveSearchMessage()
            val i = pair.component1() as Int
            val str = pair.component2() as String?
            this.stateFlow.value = SearchState.LoadingState(i, str)
            viewModelScope.launch(Dispatchers.IO) {
                SearchFlowLambda(this@SearchViewModel, i, str)()
            }
            return
        }
        this.stateFlow.value = SearchState.EmptyState("Search", R.string.search_empty_subtitle, i, str)
    }
}
