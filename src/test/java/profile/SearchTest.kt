package profile

import android.widget.TextView
import app.search.SearchFilterKind
import app.search.SearchFragment
import app.search.SearchState
import app.show.ShowDetailFragment
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.mainActivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Search from the home header's search entry: a typed query lists series and creators in rows that
 * show their texts apart, a filter narrows it, a show's row opens its page, nothing found shows the
 * empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SearchTest {
    private val h = ProfilePartHarness()

    @After
    fun tearDown() = h.close()

    /**
     * The search screen, opened from the home header: its search bar, which the backend's config shows
     * once the app has it, or before that (a first start) its search icon.
     */
    private fun openSearch(main: MainActivity): SearchFragment {
        val header = h.find<home.tabs.HomeFragment>(main)!!.binding
        h.tap(if (header.searchBar.isShown) header.searchBar else header.searchIcon)
        return h.find<SearchFragment>(main)!!
    }

    private fun search(fragment: SearchFragment, query: String) {
        fragment.binding.searchView.setQuery(query, false)
        Thread.sleep(700)
        h.waitUntil {
            val state = fragment.viewModel.uiState.value
            state is SearchState.SearchResultState || state is SearchState.EmptyState && fragment.viewModel.searchJob?.isActive != true
        }
    }

    /** The laid-out row of the first result of [type]. */
    private fun row(fragment: SearchFragment, type: String): android.view.View {
        val adapter = fragment.resultsAdapter!!
        val at = adapter.items.indexOfFirst { (it as? HomeDataItem)?.type == type }
        val rows = fragment.binding.rcvAll
        rows.scrollToPosition(at)
        h.waitUntil { rows.findViewHolderForAdapterPosition(at) != null }
        return rows.findViewHolderForAdapterPosition(at)!!.itemView
    }

    private fun back(main: MainActivity) {
        main.onBackPressedDispatcher.onBackPressed()
        h.settle()
    }

    @Test
    fun headerSearchListsSeriesAndCreatorsInRowsAndAFilterNarrowsIt() {
        h.logIn()
        val main = h.main()
        // A screen keeps the filter list of its first results, so the series query comes first.
        val fragment = openSearch(main)
        search(fragment, "interview")
        val series = fragment.viewModel.uiState.value as SearchState.SearchResultState
        val seriesRow = row(fragment, "series")
        val title = seriesRow.findViewById<TextView>(R.id.app_compat_text_view)
        assertEquals("Interview Ready", title.text.toString())
        h.assertApart(title, seriesRow.findViewById(R.id.app_compat_text_view2), seriesRow.findViewById(R.id.app_compat_image_view2))

        val category = series.filters.first { it.filterType == SearchFilterKind.FILTER }
        kotlinx.coroutines.runBlocking { app.search.applySelectionCoroutine(fragment.viewModel, "interview", 1, "", "", category) }
        h.waitUntil { fragment.viewModel.searchJob?.isActive != true && !(fragment.viewModel.uiState.value as SearchState.SearchResultState).onFiltersUpdated }
        val narrowed = fragment.viewModel.uiState.value as SearchState.SearchResultState
        assertTrue(narrowed.items.isNotEmpty() && narrowed.items.all { (it as HomeDataItem).type == "series" })

        back(main)
        val creators = openSearch(main)
        search(creators, "asha")
        val creatorRow = row(creators, "creator")
        val name = creatorRow.findViewById<TextView>(R.id.tv_creator_name)
        assertEquals("Asha Rao", name.text.toString())
        h.assertApart(name, creatorRow.findViewById(R.id.iv_user_image))

        // a show in the results opens its page when its row is tapped
        back(main)
        val shows = openSearch(main)
        search(shows, "money matters")
        h.tap(row(shows, "show"))
        h.waitUntil { h.find<ShowDetailFragment>(main) != null }
        assertEquals("money-matters", h.find<ShowDetailFragment>(main)!!.show?.slug)
    }

    @Test
    fun nothingFoundShowsTheEmptyState() {
        h.logIn()
        val main = h.main()
        val fragment = openSearch(main)
        search(fragment, "zzzqqq")
        assertTrue(fragment.viewModel.uiState.value is SearchState.EmptyState)
        assertEquals(android.view.View.VISIBLE, fragment.binding.emptyState.visibility)
    }
}
