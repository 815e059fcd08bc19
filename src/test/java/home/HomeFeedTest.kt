package home

import backend.BackendServer
import home.tabs.HomeFragment
import java.nio.file.Paths
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.category.ui.CategoryFragment2
import app.explore.ExploreFragment
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import org.robolectric.RobolectricTestRunner
import com.elsator.android.start.AppStartHarness
import com.elsator.android.start.allFragments
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity
import app.player.VideoPlayerFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Home part's screens from MainActivity, against the backend stand-in's seed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
class HomeFeedTest {
    private lateinit var harness: AppStartHarness

    @Before
    fun setUp() {
        harness = AppStartHarness()
        harness.logIn("9000000001", """{"id":1,"name":"Asha Rao","phone":"9000000001"}""")
    }

    @After
    fun tearDown() = harness.close()

    private var last: MainActivity? = null

    private fun main(): MainActivity = (harness.follow(harness.launch(harness.launcherIntent()), max = 1) as MainActivity).also { last = it }

    private fun fragments(a: FragmentActivity) = allFragments(a.supportFragmentManager)

    private inline fun <reified T : Fragment> find(a: FragmentActivity): T? =
        fragments(a).filterIsInstance<T>().firstOrNull { it.isAdded && it.view != null }

    private fun dump(v: View, depth: Int = 0) {
        val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()
        println("  ".repeat(depth) + v.javaClass.simpleName + " " + name + " vis=" + v.visibility +
            ((v as? android.widget.TextView)?.text?.let { " '$it'" } ?: "") +
            ((v as? RecyclerView)?.adapter?.let { " items=" + it.itemCount } ?: ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    private fun report(a: FragmentActivity) {
        println("FRAGMENTS " + fragments(a).map { it.javaClass.simpleName + (if (it.isAdded) "+" else "-") })
        dump(a.window.decorView)
    }

    private fun id(main: MainActivity, name: String) = main.resources.getIdentifier(name, "id", main.packageName)

    /** A finger on the bottom navigation's item [name]. */
    private fun select(main: MainActivity, name: String) {
        val nav = main.findViewById<BottomNavigationView>(id(main, "bottom_navigation"))
        harness.tap(nav.findViewById(id(main, name)))
        harness.settle(3000)
    }

    /** The cards of the feed row at [position], once it is laid out on screen. */
    private fun cardsOfRow(feed: RecyclerView, position: Int): RecyclerView {
        feed.scrollToPosition(position)
        var cards: RecyclerView? = null
        waitFor("row $position laid out") {
            cards = feed.findViewHolderForAdapterPosition(position)?.itemView?.let { recyclers(it).firstOrNull() }
            (cards?.childCount ?: 0) > 0
        }
        return cards!!
    }

    private fun sized(v: View) = v.width > 0 && v.height > 0

    private fun recyclers(v: View): List<RecyclerView> =
        if (v is RecyclerView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) } else emptyList()

    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(100) { if (cond()) return; Thread.sleep(100); harness.settle(100) }
        last?.let { report(it) }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun homeFeedShowsTabsAndRows() {
        val main = main()
        waitFor("home rows") { find<HomeInnerTabFragment>(main)?.adapter?.items?.isNotEmpty() == true }
        val home = find<HomeFragment>(main)!!
        // For You plus one tab per seeded category
        assertEquals(5, home.items.size)
        val tab = find<HomeInnerTabFragment>(main)!!
        val feed = tab.binding.rcvAll
        val rows = tab.adapter!!.items.filterIsInstance<HomeDataItem>()

        // a category row: one card a series, each showing its title
        val career = rows.indexOfFirst { it.type == "category_series_v2" && it.category?.slug == "career" }
        val cards = cardsOfRow(feed, career)
        val title = id(main, "tvTitle2")
        val shown = (0 until cards.childCount).map { cards.getChildAt(it) }
        assertTrue(shown.all { sized(it) && sized(it.findViewById(title)) })
        assertEquals(rows[career].categorySeries!!.map { it.title }, shown.map { it.findViewById<android.widget.TextView>(title).text.toString() })

        // Top 10: each card shows its image and rank
        val top = cardsOfRow(feed, rows.indexOfFirst { it.type == "top_10_series" })
        val first = top.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(sized(first.findViewById(id(main, "thumbnail"))))
        assertEquals("1", first.findViewById<android.widget.TextView>(id(main, "rank")).text.toString())

        // New releases: its header counts the series, its cards lay out
        val newAt = rows.indexOfFirst { it.type == "new_series" }
        assertTrue(sized(cardsOfRow(feed, newAt).getChildAt(0)))
        val header = feed.findViewHolderForAdapterPosition(newAt)!!.itemView.findViewById<android.widget.TextView>(id(main, "header_title_text"))
        assertEquals("6", header.text.toString())
    }

    @Test
    fun tappingACategoryTabShowsItsRows() {
        val main = main()
        waitFor("home rows") { titles(main).isNotEmpty() }
        val tabs = find<HomeFragment>(main)!!.binding.tabLayout
        // each tab in turn: selecting one restyles the one it leaves
        for (i in listOf(2, 1)) {
            harness.tap(tabs.getTabAt(i)!!.view)
            assertEquals(i, tabs.selectedTabPosition)
        }
        // the tab left first (For You) shows its title readable on its card
        val left = tabs.getTabAt(0)!!.customView!!
        val card = left.findViewById<com.google.android.material.card.MaterialCardView>(id(main, "card_view"))
        val text = left.findViewById<android.widget.TextView>(id(main, "title_text"))
        assertEquals("For You", text.text.toString())
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(text.currentTextColor, card.cardBackgroundColor.defaultColor) >= 4.5)
        // a category tab is that category's page: its row lays out a card a series
        val career = { fragments(main).filterIsInstance<CategoryFragment2>().firstOrNull { it.isAdded && it.arguments?.getParcelable<Category>("category")?.slug == "career" } }
        val cards = { career()?.view?.findViewById<RecyclerView>(id(main, "recyclerView"))?.takeIf { it.childCount > 0 } }
        waitFor("career cards") { cards() != null }
        val shown = (0 until cards()!!.childCount).map { cards()!!.getChildAt(it) }
        assertTrue(shown.all { sized(it) })
        assertEquals(listOf("Career Basics", "Career Basics"), shown.map { it.findViewById<android.widget.TextView>(id(main, "tv_watched")).text.toString() })
    }

    /** Explore's category tiles: [count] of them, then a finger on [title]'s; its page once shown. */
    private fun openCategoryFromExplore(main: MainActivity, count: Int, title: String, slug: String): CategoryFragment2 {
        select(main, "nav_explore")
        val tiles = { find<ExploreFragment>(main)?.requireView()?.findViewById<RecyclerView>(id(main, "rv_categories")) }
        waitFor("explore categories") { (tiles()?.childCount ?: 0) == count }
        val tile = (0 until tiles()!!.childCount).map { tiles()!!.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(id(main, "tv_category_name")).text == title }
        // scrolled up into view as a finger does, when the tile is below the list's bottom
        val list = find<ExploreFragment>(main)!!.requireView().findViewById<RecyclerView>(id(main, "recycler_view"))
        val at = IntArray(2).also { tile.getLocationInWindow(it) }[1]
        val bottom = IntArray(2).also { list.getLocationInWindow(it) }[1] + list.height
        if (at + tile.height > bottom) { list.scrollBy(0, at + tile.height - bottom); harness.settle(300) }
        harness.tap(tile.findViewById(id(main, "cl_category")))
        val page = { fragments(main).filterIsInstance<CategoryFragment2>().firstOrNull { it.isAdded && it.arguments?.getParcelable<Category>("category")?.slug == slug } }
        waitFor("$slug page") { page()?.view != null }
        return page()!!
    }

    @Test
    fun exploreListsCategoriesAndACategoryOpensItsPage() {
        val main = main()
        val page = openCategoryFromExplore(main, 4, "Money & Finance", "finance")
        // its row lays out a card a series, each with its image and its show's name
        val cards = { page.requireView().findViewById<RecyclerView>(id(main, "recyclerView"))?.takeIf { it.childCount > 0 } }
        waitFor("finance cards") { cards() != null }
        val shown = (0 until cards()!!.childCount).map { cards()!!.getChildAt(it) }
        assertEquals(2, shown.size)
        assertTrue(shown.all { sized(it) && sized(it.findViewById(id(main, "iv_image"))) })
        assertEquals(listOf("Money Matters", "Money Matters"), shown.map { it.findViewById<android.widget.TextView>(id(main, "tv_watched")).text.toString() })
    }

    @Test
    fun exploreShowsItsRowsAgainOnARotatedScreen() {
        val main = main()
        select(main, "nav_explore")
        waitFor("explore categories") { (find<ExploreFragment>(main)?.view?.findViewById<RecyclerView>(id(main, "rv_categories"))?.childCount ?: 0) == 4 }
        // the screen turns: the activity and its fragments are made anew, the fragment's view model kept
        main.recreate()
        harness.settle()
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().single()
        last = again
        // the explore screen the fragment manager restores, and the one the tab's container adds again
        val explores = { fragments(again).filterIsInstance<ExploreFragment>().filter { it.isAdded && it.view != null } }
        waitFor("explore rows on the turned screen") {
            explores().isNotEmpty() && explores().all { (it.adapter?.itemCount ?: 0) > 0 && it.binding.progressBar.visibility == View.GONE }
        }
    }

    /** Runs [body] against the shared seed as [change] leaves it, served on the app's port. */
    private fun withSeed(change: (com.google.gson.JsonObject) -> Unit, body: () -> Unit) {
        val shared = Paths.get("stubs/backend/seed.json")
        val seed = com.google.gson.JsonParser.parseString(String(java.nio.file.Files.readAllBytes(shared))).asJsonObject
        seed.addProperty("media_dir", shared.toAbsolutePath().parent.resolve("media").toString())
        change(seed)
        val file = java.io.File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        serve(file.toPath())
        try {
            body()
        } finally {
            serve(shared)
        }
    }

    @Test
    fun aCategoryWithNoSeriesShowsTheEmptyText() = withSeed({
        it.getAsJsonArray("categories").add(com.google.gson.JsonParser.parseString("""{"id":9,"slug":"art","title":"Art"}"""))
    }) {
        val main = main()
        val page = openCategoryFromExplore(main, 5, "Art", "art")
        waitFor("empty text") { page.binding.states.visibility == View.VISIBLE }
        assertEquals("More content is coming soon", page.binding.states.messageView.text.toString())
        assertEquals(0, page.adapter?.items?.count { it is HomeDataItem } ?: 0)
    }

    private fun titles(main: MainActivity) =
        find<HomeInnerTabFragment>(main)?.adapter?.items?.filterIsInstance<HomeDataItem>()?.map { it.title }.orEmpty()

    /** The backend on the app's port (the shared one until a test serves another seed there). */
    private fun serve(seed: java.nio.file.Path?) {
        val port = harness.backend.port()
        (serving ?: harness.backend).stop()
        serving = seed?.let { BackendServer.start(port, it) }
    }

    @Test
    fun anEmptyFeedShowsTheEmptyState() {
        val seed = java.io.File.createTempFile("empty-seed", ".json").apply { writeText("{}"); deleteOnExit() }
        serve(seed.toPath())
        try {
            val main = main()
            val states = { find<HomeInnerTabFragment>(main)?.binding?.states }
            waitFor("empty state") { states()?.visibility == View.VISIBLE }
            assertEquals("There were no items to load", states()!!.messageView.text.toString())
            assertTrue(titles(main).isEmpty())
        } finally {
            serve(Paths.get("stubs/backend/seed.json"))
        }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val main = main()
        waitFor("first page") { titles(main).isNotEmpty() }
        val list = find<HomeInnerTabFragment>(main)!!.binding.rcvAll
        // the rows fill the screen: page 2 waits for a scroll
        Thread.sleep(500); harness.settle(1000)
        assertEquals(10, titles(main).size)
        val label = main.resources.getIdentifier("label_text", "id", main.packageName)
        // the seed's last section comes on page 2 and is shown at the end of the feed, scrolled
        // to as a finger does, half a screen at a time
        waitFor("second page shown") {
            list.scrollBy(0, list.height / 2)
            (0 until list.childCount).any { list.getChildAt(it).findViewById<android.widget.TextView>(label)?.text == "Start your career" }
        }
        // each row once: ten on page 1, two on page 2
        assertEquals(12, titles(main).size)
        assertEquals(12, titles(main).toSet().size)
    }

    @Test
    fun tappingASeriesInTheFeedOpensItsPage() {
        val main = main()
        waitFor("rows") { titles(main).isNotEmpty() }
        // a finger on the first Top 10 card
        val top = cardsOfRow(find<HomeInnerTabFragment>(main)!!.binding.rcvAll, 0)
        val series = (top.adapter as com.elsator.android.views.commonAdapter.BaseListAdapter<*, *>).items[0] as Series
        harness.tap(top.findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor("series page") { (main.supportFragmentManager.findFragmentByTag("k") as? VideoPlayerFragment)?.series?.slug == series.slug }
    }

    @Test
    fun aSectionsHeaderWithMoreSeriesOpensItsCategory() = withSeed({
        // eleven career series: the home's career section sends ten and has more
        val series = it.getAsJsonArray("series")
        val career = series[0].asJsonObject
        for (i in 1..9) series.add(career.deepCopy().apply {
            addProperty("id", 100 + i); addProperty("slug", "career-$i"); addProperty("title", "Career $i")
            add("episodes", com.google.gson.JsonArray())
        })
    }) {
        val main = main()
        waitFor("rows") { titles(main).isNotEmpty() }
        val tab = find<HomeInnerTabFragment>(main)!!
        val at = tab.adapter!!.items.indexOfFirst { it is HomeDataItem && it.hasMore == true }
        assertEquals("career", (tab.adapter!!.items[at] as HomeDataItem).category?.slug)
        // the feed scrolled to the section's top as a finger does (its ten cards stand taller than
        // the screen), then a finger on its header
        val feed = tab.binding.rcvAll
        (feed.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(at, 0)
        waitFor("the section laid out") { feed.findViewHolderForAdapterPosition(at) != null }
        harness.tap(feed.findViewHolderForAdapterPosition(at)!!.itemView.findViewById(id(main, "label_text")))
        val page = { fragments(main).filterIsInstance<CategoryFragment2>().firstOrNull { it.isAdded && it.arguments?.getBoolean("is_home_tab") == false && it.arguments?.getParcelable<Category>("category")?.slug == "career" } }
        waitFor("the section's category page") { page()?.view != null }
        // a finger on its first series card: the series sheet (dark, its Play within the window), then on Play
        val cards = { page()!!.requireView().findViewById<RecyclerView>(id(main, "recyclerView"))?.takeIf { it.childCount > 0 } }
        waitFor("career cards") { cards() != null }
        harness.tap(cards()!!.getChildAt(0))
        val sheet = { fragments(main).filterIsInstance<app.series.SeriesActions>().firstOrNull { it.tag == "b" && it.view != null } }
        waitFor("the series sheet") { sheet()?.binding?.progressBar?.visibility == View.GONE }
        // dark, its title readable, and the controls it wires within the window as it opens (collapsed)
        val b = sheet()!!.binding
        assertEquals(0xFF1E1E1E.toInt(), (b.root.background as android.graphics.drawable.ColorDrawable).color)
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(b.titleTv.currentTextColor, 0xFF1E1E1E.toInt()) >= 4.5)
        for (v in listOf(b.closeIv, b.seriesIv, b.playBtn, b.saveIcon, b.moreBtn)) {
            val top = IntArray(2).also { v.getLocationInWindow(it) }[1]
            assertTrue(v.isShown && sized(v) && top >= 0 && top + v.height <= v.rootView.height)
        }
        val series = sheet()!!.series!!.slug
        harness.tap(b.playBtn)
        waitFor("the series plays") { (main.supportFragmentManager.findFragmentByTag("k") as? VideoPlayerFragment)?.series?.slug == series }
    }

    // The backend stand-in sends no "new this week" row, so the feed's adapter is handed one as
    // the home API sends it (its tabs, each with its series) and binds it as a served row.
    @Test
    fun aNewThisWeekRowShowsItsSelectedTabsSeries() {
        val main = main()
        waitFor("rows") { titles(main).isNotEmpty() }
        val tab = find<HomeInnerTabFragment>(main)!!
        val rows = tab.adapter!!.items.filterIsInstance<HomeDataItem>()
        val series = rows.first { it.type == "top_10_series" }.categorySeries!!
        val tabs = listOf(
            com.elsator.android.data.model.NewThisWeekTab("category", "first", "First", series.take(2)),
            com.elsator.android.data.model.NewThisWeekTab("category", "second", "Second", series.drop(2)),
        )
        tab.adapter!!.items.add(0, rows[0].copy(type = "new_this_week", title = "New this week", newThisWeekTabs = tabs))
        tab.adapter!!.notifyItemInserted(0)
        val feed = tab.binding.rcvAll
        feed.scrollToPosition(0)
        waitFor("the row laid out") { feed.findViewHolderForAdapterPosition(0)?.itemView is com.elsator.android.home.NewThisWeekHomeView }
        val row = feed.findViewHolderForAdapterPosition(0)!!.itemView as com.elsator.android.home.NewThisWeekHomeView
        val title = { i: Int -> row.binding.tabs.getTabAt(i)!!.customView!!.findViewById<android.widget.TextView>(id(main, "title")) }
        // the first tab selected: its series in the grid, its title black
        assertEquals(0, row.binding.tabs.selectedTabPosition)
        assertEquals(tabs[0].seriesList, row.adapter.items)
        assertEquals(0xFF000000.toInt(), title(0).currentTextColor)
        // a finger on the second: its series replace the first's, the first tab's title greys
        harness.tap(row.binding.tabs.getTabAt(1)!!.view)
        assertEquals(1, row.binding.tabs.selectedTabPosition)
        assertEquals(tabs[1].seriesList, row.adapter.items)
        assertEquals(0xFF2B2B2B.toInt(), title(0).currentTextColor)
    }

    @Test
    fun retryAfterAFailedLoadShowsTheRows() {
        serve(null)
        val main = main()
        val states = { find<HomeFragment>(main)?.binding?.states }
        waitFor("error state") { states()?.visibility == View.VISIBLE }
        serve(Paths.get("stubs/backend/seed.json"))
        harness.tap(states()!!.retryButton)
        waitFor("rows after retry") { find<HomeInnerTabFragment>(main)?.adapter?.items?.isNotEmpty() == true }
        assertEquals(View.GONE, states()!!.visibility)
    }

    companion object {
        /** A backend a test started on the app's port in place of the shared one (one JVM a test class). */
        private var serving: BackendServer? = null
    }
}
