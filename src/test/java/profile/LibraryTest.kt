package profile

import androidx.recyclerview.widget.RecyclerView
import app.library.LibraryState
import app.library.MyLibraryFragment
import app.wellano.SavedLikedType
import com.elsator.android.data.model.Series
import com.elsator.android.mylibrary.savedandliked.SavedAndLikedFragment
import com.elsator.android.mylibrary.savedandliked.UiState
import app.history.PagingState
import app.history.WatchHistoryFragment
import library.LibraryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My library: saved, liked and watched series as the backend keeps them, and unsave after confirm. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LibraryTest {
    private val h = ProfilePartHarness()

    @After
    fun tearDown() = h.close()

    private fun seed() {
        h.logIn()
        h.call("POST", "api/v1/users/library/", """{"series_id":10,"action":"save"}""")
        h.call("POST", "api/v1/social/series/interview-ready/reaction/", """{"action":"like"}""")
        h.call("POST", "api/v1/contentunits/record-events/", """{"events":[{"contentunit_id":"101","seek_position":"30","event_name":"progress"}]}""")
    }

    @Test
    fun libraryRowsListSavedLikedAndWatchedSeries() {
        seed()
        val main = h.main()
        val fragment = h.open(main, MyLibraryFragment())
        h.waitUntil { fragment.viewModel.state.value is LibraryState.Success }
        val rows = (fragment.viewModel.state.value as LibraryState.Success).rows.associate { it.type to it.series.map(Series::slug) }
        assertEquals(listOf("interview-ready"), rows["saved_series"])
        assertEquals(listOf("interview-ready"), rows["liked_series"])
        assertEquals(listOf("interview-ready"), rows["watched_history"])
    }

    @Test
    fun savedListAndWatchHistoryShowWhatTheUserSavedAndWatched() {
        seed()
        val main = h.main()
        val saved = h.open(main, SavedAndLikedFragment().apply {
            arguments = android.os.Bundle().apply { putString("type", SavedLikedType.SAVED.toString()) }
        })
        h.waitUntil { saved.viewModel.state.value is UiState.Success }
        assertEquals(listOf("interview-ready"), (saved.viewModel.state.value as UiState.Success).series.map { (it as Series).slug })

        val history = h.open(main, WatchHistoryFragment.newInstance("library"))
        h.waitUntil { history.viewModel.state.value !is PagingState.Loading }
        val watched = history.viewModel.state.value as PagingState.FirstPage
        assertEquals(listOf("interview-ready"), watched.items.flatMap { it.homeDataItem?.categorySeries.orEmpty() }.map { it.slug })
        assertEquals(watched.items.size, history.adapter.items.size)
    }

    @Test
    fun emptySavedListShowsTheEmptyState() {
        h.logIn()
        // the backend is shared by the JVM's tests: take back what another test saved
        h.call("POST", "api/v1/users/library/", """{"series_id":10,"action":"unsave"}""")
        val main = h.main()
        val saved = h.open(main, SavedAndLikedFragment().apply {
            arguments = android.os.Bundle().apply { putString("type", SavedLikedType.SAVED.toString()) }
        })
        h.waitUntil { !saved.viewModel.isLoading }
        assertEquals(UiState.InitialState, saved.viewModel.state.value)
    }

    @Test
    fun unsaveAfterConfirmRemovesTheSeries() {
        seed()
        val main = h.main()
        val fragment = h.open(main, LibraryFragment())
        h.waitUntil { fragment.adapter!!.items.any { it is Series } }
        assertEquals(1, fragment.adapter!!.items.count { it is Series })
        val rows = fragment.binding.rcvSeries
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2400)
        val row = fragment.adapter!!.items.indexOfFirst { it is Series }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(com.elsator.android.R.id.iv_bookmark).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(com.elsator.android.R.id.btn_positive).performClick()
        h.waitUntil { h.call("GET", "api/v1/users/library/").contains("\"series_list\":[]") }
        assertEquals(0, fragment.adapter!!.items.count { it is Series })
        assertTrue(h.call("GET", "api/v1/users/library/").contains("\"series_list\":[]"))
    }
}
