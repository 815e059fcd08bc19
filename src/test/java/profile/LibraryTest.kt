package profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CustomListBinding2
import app.history.HistoryItemType
import app.history.PagingState
import app.history.WatchHistoryFragment
import app.library.LibraryState
import app.library.MyLibraryFragment
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.mylibrary.row.MyLibraryRowView
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.mylibrary.savedandliked.SavedAndLikedFragment
import com.elsator.android.mylibrary.savedandliked.UiState
import com.elsator.android.views.mainActivity.MainActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import library.LibraryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.nio.file.Files
import java.nio.file.Paths

/**
 * My library from the bottom navigation and the profile menu: saved, liked and watched series as
 * the backend keeps them, each row's See all (the saved list, the watch history and its second page),
 * and unsave after confirm.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LibraryTest {
    private val h = ProfilePartHarness()

    @After
    fun tearDown() = h.close()

    companion object {
        /** The shared seed with thirteen more series, so a user can save and watch more than a row or a page holds. */
        @BeforeClass
        @JvmStatic
        fun moreSeries() {
            val shared = Paths.get("stubs/backend/seed.json")
            val seed = JsonParser.parseString(String(Files.readAllBytes(shared))).asJsonObject
            for (i in 20..32) {
                seed.getAsJsonArray("series").add(JsonObject().apply {
                    addProperty("id", i); addProperty("slug", "extra-$i"); addProperty("title", "Extra $i")
                    add("episodes", JsonArray().apply { add(JsonObject().apply { addProperty("id", i * 10); addProperty("slug", "extra-$i-1"); addProperty("title", "Part 1") }) })
                })
            }
            seed.addProperty("media_dir", shared.toAbsolutePath().parent.resolve("media").toString())
            val file = Files.createTempFile("seed", ".json")
            file.toFile().deleteOnExit()
            Files.write(file, seed.toString().toByteArray())
            System.setProperty("seed", file.toString())
        }
    }

    private fun seed() {
        h.logIn()
        h.call("POST", "api/v1/users/library/", """{"series_id":10,"action":"save"}""")
        h.call("POST", "api/v1/social/series/interview-ready/reaction/", """{"action":"like"}""")
        h.call("POST", "api/v1/contentunits/record-events/", """{"events":[{"contentunit_id":"101","seek_position":"30","event_name":"progress"}]}""")
    }

    /** The library tab, tapped in the bottom navigation. */
    private fun openLibrary(main: MainActivity): MyLibraryFragment {
        h.tapTab(main, R.id.nav_library)
        val fragment = h.find<MyLibraryFragment>(main)!!
        h.waitUntil { fragment.viewModel.state.value is LibraryState.Success }
        return fragment
    }

    /** The library's row of [type], laid out. */
    private fun row(fragment: MyLibraryFragment, title: String): MyLibraryRowView {
        h.waitUntil { h.findAll(fragment.requireView()) { it is MyLibraryRowView && it.binding.title.text == title }.isNotEmpty() }
        return h.findAll(fragment.requireView()) { it is MyLibraryRowView && it.binding.title.text == title }.single() as MyLibraryRowView
    }

    @Test
    fun libraryTabListsSavedLikedAndWatchedSeries() {
        seed()
        val fragment = openLibrary(h.main())
        val rows = (fragment.viewModel.state.value as LibraryState.Success).rows.associate { it.type to it.series.map(Series::slug) }
        assertEquals(listOf("interview-ready"), rows["saved_series"])
        assertEquals(listOf("interview-ready"), rows["liked_series"])
        assertEquals(listOf("interview-ready"), rows["watched_history"])
        assertTrue(ProfilePartHarness.itemCount(row(fragment, "Saved").binding.recyclerView) == 1)
    }

    @Test
    fun seeAllOpensTheSavedListAndTheWatchHistoryWhoseSecondPageShowsWhenScrolled() {
        // a user of their own: the backend is shared by this class's tests
        h.logIn("9000000002", """{"id":2,"name":"Vikram Shah","phone":"9000000002"}""")
        listOf(10, 11, 12, 13, 14, 15, 20, 21, 22, 23, 24).forEach { h.call("POST", "api/v1/users/library/", """{"series_id":$it,"action":"save"}""") }
        // twelve series watched (the premium ones, 13 and 15, can't be)
        val episodes = listOf(101, 111, 121, 141, 200, 210, 220, 230, 240, 250, 260, 270)
        h.call("POST", "api/v1/contentunits/record-events/",
            """{"events":[${episodes.joinToString(",") { """{"contentunit_id":"$it","seek_position":"5","event_name":"progress"}""" }}]}""")
        val main = h.main()
        val library = openLibrary(main)

        h.tap(row(library, "Saved").binding.viewAll)
        val saved = h.find<SavedAndLikedFragment>(main)!!
        h.waitUntil { saved.viewModel.state.value is UiState.Success }
        assertEquals(11, (saved.viewModel.state.value as UiState.Success).series.size)
        main.onBackPressedDispatcher.onBackPressed()
        h.settle()

        h.tap(row(library, "Watch history").binding.viewAll)
        val history = h.find<WatchHistoryFragment>(main)!!
        h.waitUntil { history.viewModel.state.value !is PagingState.Loading && history.adapter.items.size > 1 }
        val list = history.binding.recyclerView
        // the latest four in a row, then the older ones in a grid, which the next page goes on
        assertEquals(listOf(HistoryItemType.WATCHED_SERIES, HistoryItemType.PREVIOUSLY_WATCHED_SERIES),
            history.adapter.items.take(2).map { (it as app.history.HistoryItem).type })
        val grid = { ((list.findViewHolderForAdapterPosition(1) as BaseListAdapter.BindingViewHolder).binding as CustomListBinding2).recyclerView }
        // the grid is told of the two series the next page adds, after its six
        val inserted = mutableListOf<Pair<Int, Int>>()
        h.waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        grid().adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })
        list.scrollToPosition(history.adapter.itemCount - 1)
        h.waitUntil { list.findViewHolderForAdapterPosition(1) != null && ProfilePartHarness.itemCount(grid()) == 8 }
        h.settle()
        assertTrue(grid().childCount == 8 && (0 until 8).all { grid().getChildAt(it).let { c -> c.width > 0 && c.height > 0 } })
        assertEquals(listOf(6 to 2), inserted)
        assertTrue(history.isLastPage)
    }

    @Test
    fun anEmptySavedRowShowsItsMessage() {
        h.logIn()
        // the backend is shared by the JVM's tests: take back what another test saved
        h.call("POST", "api/v1/users/library/", """{"series_id":10,"action":"unsave"}""")
        val saved = row(openLibrary(h.main()), "Saved")
        assertEquals(View.VISIBLE, saved.binding.emptyMessage.visibility)
        assertEquals("Save a series to find it here", saved.binding.emptyMessage.text.toString())
    }

    @Test
    fun theProfileMenusLibraryShowsTitlesAndUnsavesAfterConfirm() {
        seed()
        val main = h.main()
        val profile = h.openOwnProfile(main)
        h.tapMenuItem(profile.binding.toolbar, "My library")
        val fragment = h.find<LibraryFragment>(main)!!
        h.waitUntil { fragment.adapter!!.items.any { it is Series } }
        assertEquals(1, fragment.adapter!!.items.count { it is Series })
        val rows = fragment.binding.rcvSeries
        val at = fragment.adapter!!.items.indexOfFirst { it is Series }
        h.waitUntil { rows.findViewHolderForAdapterPosition(at) != null }
        val cell = rows.findViewHolderForAdapterPosition(at)!!.itemView
        val title = cell.findViewById<TextView>(R.id.tv_watched)
        assertEquals("Career Basics", title.text.toString())
        h.assertApart(title, cell.findViewById(R.id.iv_bookmark), cell.findViewById(R.id.container))

        h.tap(cell.findViewById(R.id.iv_bookmark))
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        h.tap(dialog.findViewById(R.id.btn_positive))
        h.waitUntil { h.call("GET", "api/v1/users/library/").contains("\"series_list\":[]") }
        assertEquals(0, fragment.adapter!!.items.count { it is Series })
    }

    @Test
    fun theMyLibrarysLastPageOfOneSeriesTakesTheLoadersPlace() {
        // a user of their own, with nineteen saved: a page of eighteen, then a last page of one
        h.logIn("9000000003", """{"id":3,"name":"Meera Iyer","phone":"9000000003"}""")
        ((10..15) + (20..32)).forEach { h.call("POST", "api/v1/users/library/", """{"series_id":$it,"action":"save"}""") }
        val main = h.main()
        val profile = h.openOwnProfile(main)
        // a slow network: the app's calls go out when the test lets them
        val network = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { network }
        try {
            h.tapMenuItem(profile.binding.toolbar, "My library")
            val fragment = h.find<LibraryFragment>(main)!!
            network.triggerActions()
            h.waitUntil { fragment.adapter!!.items.size == 20 }
            // scrolled to the end, its loading rows shown, before the last page comes
            val rows = fragment.binding.rcvSeries
            rows.scrollToPosition(19)
            h.settle()
            assertTrue(rows.findViewHolderForAdapterPosition(19) != null)
            val changed = mutableListOf<Pair<Int, Int>>()
            val removed = mutableListOf<Pair<Int, Int>>()
            fragment.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { changed += positionStart to itemCount }
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += positionStart to itemCount }
            })
            network.triggerActions()
            h.waitUntil { fragment.adapter!!.items.size == 19 }
            h.settle()
            // the list is told the first loading row now holds the last series, and the second is gone
            assertEquals(listOf(18 to 1), changed)
            assertEquals(listOf(19 to 1), removed)
            // the rows shown are the adapter's series, the last one where the loaders were
            assertEquals(19, rows.layoutManager!!.itemCount)
            val shown = (0 until rows.childCount).map { rows.getChildAt(it) }
            assertEquals(shown.map { (fragment.adapter!!.items[rows.getChildAdapterPosition(it)] as Series).showName() ?: "" },
                shown.map { it.findViewById<TextView>(R.id.tv_watched)?.text?.toString() })
            val last = rows.findViewHolderForAdapterPosition(18)!!.itemView
            assertEquals("Career Basics", last.findViewById<TextView>(R.id.tv_watched).text.toString())
        } finally {
            RxJavaPlugins.reset()
        }
    }
}
