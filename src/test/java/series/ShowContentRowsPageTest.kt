package series

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.bravovo.BravoVoFragment
import app.listeners.ShowsAdapter
import app.player.VideoPlayerFragment
import app.series.SeriesActions
import app.showdetail.ShowDetailFragment
import com.elsator.android.data.model.HomeDataItem
import org.robolectric.RobolectricTestRunner
import com.elsator.android.start.AppStartHarness
import com.elsator.android.start.allFragments
import com.elsator.android.views.commonAdapter.HomeDataAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The newer show page (content rows), which the backend's config turns on (this class's own seed, with
 * the Explore bottom tab that leads to it): Explore's popular shows, a show tapped, its series and episodes; a series card opens the series sheet, whose Play plays, and which lists its episodes again on a turned screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShowContentRowsPageTest {
    private lateinit var harness: AppStartHarness

    companion object {
        @BeforeClass
        @JvmStatic
        fun contentRowsSeed() = AppStartHarness.useSeedWithConfigOn("show_page_with_content_rows", "show_explore_bottom_tab")
    }

    @Before
    fun setUp() {
        harness = AppStartHarness()
    }

    @After
    fun tearDown() = harness.close()

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            harness.settle(100)
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what")
    }

    private fun recyclers(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) } else emptyList())

    private fun logIn() = harness.logIn("9000000002", """{"id":2,"name":"Vikram Shah","phone":"9000000002"}""")

    /** The main screen, from the launcher. */
    private fun start(): MainActivity = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as MainActivity

    /** Explore's first popular show, tapped in the Explore bottom tab: its content-rows page, once its rows are in. */
    private fun openPopularShow(main: MainActivity): ShowDetailFragment {
        val nav = main.findViewById<BottomNavigationView>(main.resources.getIdentifier("bottom_navigation", "id", main.packageName))
        harness.tap(nav.findViewById(main.resources.getIdentifier("nav_explore", "id", main.packageName)))
        // the first tab's rows, from the backend
        val rows = {
            allFragments(main.supportFragmentManager).filterIsInstance<BravoVoFragment>()
                .firstOrNull { it.arguments?.getString("source_screen") == "explore_home" }?.view?.let { recyclers(it).first() }
        }
        await("explore rows") { (rows()?.adapter?.itemCount ?: 0) > 0 }
        val list = rows()!!
        list.scrollToPosition((list.adapter as HomeDataAdapter).items.indexOfFirst { (it as? HomeDataItem)?.type == "popular_shows" })
        val shows = { recyclers(list).firstOrNull { it.adapter is ShowsAdapter && it.childCount > 0 } }
        await("popular shows listed") { shows() != null }
        // the first card is the seed's first show
        harness.tap(shows()!!.let { it.getChildViewHolder(it.getChildAt(0)) as ShowsAdapter.ShowViewHolder }.itemView)
        val page = { allFragments(main.supportFragmentManager).filterIsInstance<ShowDetailFragment>().firstOrNull() }
        await("show page opened") { page() != null }
        await("content rows") { (page()!!.adapter?.items?.size ?: 0) > 0 }
        return page()!!
    }

    /** The series sheet on [main]'s screen, once it has a view. */
    private fun sheet(main: MainActivity) =
        allFragments(main.supportFragmentManager).filterIsInstance<SeriesActions>().firstOrNull { it.tag == "b" && it.view != null }

    /** A series card of the show page's row, touched at its centre: the series sheet it opens. */
    private fun openSeriesSheet(main: MainActivity, p: ShowDetailFragment): SeriesActions {
        val cards = { recyclers(p.binding!!.recyclerView).firstOrNull { it !== p.binding!!.recyclerView && it.childCount > 0 } }
        await("series cards") { cards() != null }
        val card = cards()!!.getChildAt(0)
        harness.tap(card.findViewById(main.resources.getIdentifier("container", "id", main.packageName)))
        await("series sheet") { sheet(main) != null }
        return sheet(main)!!
    }

    @Test
    fun exploresPopularShowOpensTheContentRowsPageWithItsSeriesAndEpisodes() {
        // a first start with a stored session and no stored config: the main screen lays out its tabs
        // (the Explore bottom tab) by the config the backend answers
        logIn()
        assertNull(app.prefs.AppPrefs.getConfig())
        val main = start()
        val p = openPopularShow(main)
        assertEquals("Career Basics", p.show?.title)
        assertEquals("Career Basics", p.binding!!.tvShowName.text.toString())
        val row = p.adapter!!.items.filterIsInstance<HomeDataItem>().single()
        assertEquals(listOf("interview-ready", "resume-that-works"), row.categorySeries!!.map { it.slug })
        // the show's episodes across its series: 5 + 3
        assertEquals("8 Episodes", p.binding!!.episodeCount.text.toString())
        assertEquals(View.VISIBLE, p.binding!!.appBar.visibility)
        // a series card of the row, touched at its centre, opens the series sheet, whose Play plays
        harness.tap(openSeriesSheet(main, p).binding.playBtn)
        await("series plays") { (main.supportFragmentManager.findFragmentByTag("k") as? VideoPlayerFragment)?.series?.slug == "interview-ready" }
    }

    @Test
    fun aTurnedScreensSeriesSheetListsItsEpisodes() {
        logIn()
        val main = start()
        val opened = openSeriesSheet(main, openPopularShow(main))
        await("the sheet's episodes") { opened.binding.progressBar.visibility == View.GONE }
        // the screen turns: the activity and its fragments, the sheet too, are made anew, the sheet's controller kept
        main.recreate()
        harness.settle()
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().single()
        await("the turned sheet's episodes") { sheet(again)?.binding?.progressBar?.visibility == View.GONE }
        val b = sheet(again)!!.binding
        assertEquals("5 episodes", b.episodesTv.text.toString())
        assertEquals(5, b.episodesList.childCount)
    }
}
