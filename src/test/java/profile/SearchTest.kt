package profile

import app.search.SearchFilterKind
import app.search.SearchFragment
import app.search.SearchState
import app.show.ShowDetailFragment
import com.elsator.android.data.model.HomeDataItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search: a typed query lists series and creators, a filter narrows it, nothing found shows the empty state. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SearchTest {
    private val h = ProfilePartHarness()

    @After
    fun tearDown() = h.close()

    private fun search(fragment: SearchFragment, query: String) {
        fragment.binding.searchView.setQuery(query, false)
        Thread.sleep(700)
        h.waitUntil {
            val state = fragment.viewModel.uiState.value
            state is SearchState.SearchResultState || state is SearchState.EmptyState && fragment.viewModel.searchJob?.isActive != true
        }
    }

    @Test
    fun queryListsSeriesAndCreatorsAndAFilterNarrowsIt() {
        h.logIn()
        val main = h.main()
        // A screen keeps the filter list of its first results, so the series query comes first.
        val fragment = h.open(main, SearchFragment.newInstance(sourceScreen = "home"))
        search(fragment, "interview")
        val series = fragment.viewModel.uiState.value as SearchState.SearchResultState
        val category = series.filters.first { it.filterType == SearchFilterKind.FILTER }
        kotlinx.coroutines.runBlocking { app.search.applySelectionCoroutine(fragment.viewModel, "interview", 1, "", "", category) }
        h.waitUntil { fragment.viewModel.searchJob?.isActive != true && !(fragment.viewModel.uiState.value as SearchState.SearchResultState).onFiltersUpdated }
        val narrowed = fragment.viewModel.uiState.value as SearchState.SearchResultState
        assertTrue(narrowed.items.isNotEmpty() && narrowed.items.all { (it as HomeDataItem).type == "series" })

        val creators = h.open(main, SearchFragment.newInstance(sourceScreen = "home"))
        search(creators, "asha")
        val results = creators.viewModel.uiState.value as SearchState.SearchResultState
        assertTrue(results.items.any { it.type == "creator" })

        // a show in the results opens its page when its row is tapped
        val shows = h.open(main, SearchFragment.newInstance(sourceScreen = "home"))
        search(shows, "money matters")
        val adapter = shows.resultsAdapter!!
        val at = adapter.items.indexOfFirst { (it as? HomeDataItem)?.type == "show" }
        val row = adapter.createViewHolder(shows.binding.rcvAll, adapter.getItemViewType(at))
        adapter.bindViewHolder(row, at)
        row.itemView.performClick()
        h.waitUntil { h.find<ShowDetailFragment>(main) != null }
        assertEquals("money-matters", h.find<ShowDetailFragment>(main)!!.show?.slug)
    }

    @Test
    fun nothingFoundShowsTheEmptyState() {
        h.logIn()
        val main = h.main()
        val fragment = h.open(main, SearchFragment.newInstance(sourceScreen = "home"))
        search(fragment, "zzzqqq")
        assertTrue(fragment.viewModel.uiState.value is SearchState.EmptyState)
        assertEquals(android.view.View.VISIBLE, fragment.binding.emptyState.visibility)
    }
}
