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
import com.elsator.android.start.AppBuiltRunner
import com.elsator.android.start.AppStartHarness
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.mivaVik.MivaVikFragment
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
@RunWith(AppBuiltRunner::class)
@Config(sdk = [35])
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

    private fun fragments(a: FragmentActivity): List<Fragment> {
        val out = ArrayList<Fragment>()
        fun walk(f: Fragment) { out.add(f); f.childFragmentManager.fragments.forEach { walk(it) } }
        a.supportFragmentManager.fragments.forEach { walk(it) }
        return out
    }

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
        waitFor("category rows") { fragments(main).filterIsInstance<CategoryFragment2>().any { it.arguments?.getBoolean("is_home_tab") == false && it.view != null && recyclers(it.requireView()).any { r -> (r.adapter?.itemCount ?: 0) > 0 } } }
    }

    @Test
    fun failedLoadShowsErrorStateAndRetryLoads() {
        val port = harness.backend.port()
        harness.backend.stop()
        val main = main()
        val states = { find<HomeInnerTabFragment>(main)?.binding?.states }
        waitFor("error state") { states()?.visibility == View.VISIBLE }
        val again = BackendServer.start(port, Paths.get("stubs/backend/seed.json"))
        try {
            states()!!.retryButton.performClick()
            waitFor("rows after retry") { find<HomeInnerTabFragment>(main)?.adapter?.items?.isNotEmpty() == true }
            assertEquals(View.GONE, states()!!.visibility)
        } finally {
            again.stop()
        }
    }
}
