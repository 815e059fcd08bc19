package home

import backend.BackendServer
import home.tabs.HomeFragment
import com.google.android.material.tabs.TabLayout
import java.nio.file.Paths
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.categories.CategoriesFragment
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
import com.elsator.android.views.mivaVik.MivaVikFragment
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

    private fun select(main: MainActivity, name: String) {
        val nav = main.findViewById<BottomNavigationView>(main.resources.getIdentifier("bottom_navigation", "id", main.packageName))
        nav.selectedItemId = main.resources.getIdentifier(name, "id", main.packageName)
        harness.settle(3000)
    }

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
    }

    @Test
    fun exploreAndMivaVikListTheBackendsContent() {
        val main = main()
        select(main, "nav_explore")
        waitFor("explore rows") { find<ExploreFragment>(main)?.let { f -> recyclers(f.requireView()).any { (it.adapter?.itemCount ?: 0) > 0 } } == true }
        select(main, "nav_new_and_hot")
        waitFor("new and hot") { find<MivaVikFragment>(main) != null }
    }

    @Test
    fun categoriesListAndCategoryPage() {
        val main = main()
        main.homeFragment!!.addFragment(CategoriesFragment(), CategoriesFragment.TAG)
        val tabs = { find<CategoriesFragment>(main)?.requireView()?.findViewById<TabLayout>(main.resources.getIdentifier("tabLayout", "id", main.packageName))?.tabCount ?: 0 }
        // "All" plus the seeded categories
        waitFor("category tabs") { tabs() == 5 }
        main.homeFragment!!.addFragment(CategoryFragment2.newInstance(Category(id = 1, title = "Career", slug = "career"), "test", null), "h")
        waitFor("category rows") { fragments(main).filterIsInstance<CategoryFragment2>().any { it.arguments?.getBoolean("is_home_tab") == false && (it.adapter?.itemCount ?: 0) > 0 } }
    }

    private fun titles(main: MainActivity) =
        find<HomeInnerTabFragment>(main)?.adapter?.items?.filterIsInstance<HomeDataItem>()?.map { it.title }.orEmpty()

    /** The lists inside the rows of [list] (a row's own series). */
    private fun nested(list: RecyclerView): List<RecyclerView> =
        (0 until list.childCount).flatMap { i -> (list.getChildAt(i) as? ViewGroup)?.let { row -> (0 until row.childCount).flatMap { recyclers(row.getChildAt(it)) } }.orEmpty() }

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
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val label = main.resources.getIdentifier("label_text", "id", main.packageName)
        // the seed's last section comes on page 2 and is shown at the end of the feed
        waitFor("second page shown") {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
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
        val feed = find<HomeInnerTabFragment>(main)!!.binding.rcvAll
        waitFor("a series card") { nested(feed).any { it.childCount > 0 } }
        val row = nested(feed).first { it.childCount > 0 }
        val series = (row.adapter as com.elsator.android.views.commonAdapter.BaseListAdapter<*, *>).items[0] as Series
        val card = row.getChildAt(0)
        (card.findViewById<View>(main.resources.getIdentifier("click_area", "id", main.packageName)) ?: card).performClick()
        waitFor("series page") { (main.supportFragmentManager.findFragmentByTag("k") as? VideoPlayerFragment)?.series?.slug == series.slug }
    }

    @Test
    fun aSectionsHeaderWithMoreSeriesOpensItsCategory() {
        val main = main()
        waitFor("rows") { titles(main).isNotEmpty() }
        val tab = find<HomeInnerTabFragment>(main)!!
        val adapter = tab.adapter!!
        val at = adapter.items.indexOfFirst { it is HomeDataItem && it.type == "category_series_v2" && it.category != null }
        val item = adapter.items[at] as HomeDataItem
        // the stand-in's sections all fit on screen; this one is marked as having more
        item.hasMore = true
        val row = adapter.createViewHolder(tab.binding.rcvAll, adapter.getItemViewType(at))
        adapter.bindViewHolder(row, at)
        row.itemView.findViewById<View>(main.resources.getIdentifier("label_text", "id", main.packageName)).performClick()
        waitFor("the section's category page") {
            fragments(main).filterIsInstance<CategoryFragment2>().any { it.arguments?.getBoolean("is_home_tab") == false && it.arguments?.getParcelable<Category>("category")?.slug == item.category?.slug }
        }
    }

    @Test
    fun retryAfterAFailedLoadShowsTheRows() {
        serve(null)
        val main = main()
        val states = { find<HomeFragment>(main)?.binding?.states }
        waitFor("error state") { states()?.visibility == View.VISIBLE }
        serve(Paths.get("stubs/backend/seed.json"))
        states()!!.retryButton.performClick()
        waitFor("rows after retry") { find<HomeInnerTabFragment>(main)?.adapter?.items?.isNotEmpty() == true }
        assertEquals(View.GONE, states()!!.visibility)
    }

    companion object {
        /** A backend a test started on the app's port in place of the shared one (one JVM a test class). */
        private var serving: BackendServer? = null
    }
}
