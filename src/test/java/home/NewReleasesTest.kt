package home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.newrelease.filter.NewReleaseFilterSheet
import com.elsator.android.data.model.Series
import org.robolectric.RobolectricTestRunner
import com.elsator.android.start.AppStartHarness
import com.elsator.android.start.allFragments
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.mivaVik.MivaVikInnerTabFragment
import com.elsator.android.views.mivaVik.ui.NewReleaseTitleView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * New releases (the New & Hot tab) and their filter sheet, from the app's start; with the grid the
 * backend's config turns on, the releases under their week banners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NewReleasesTest {
    private lateinit var harness: AppStartHarness

    @Before
    fun setUp() {
        harness = AppStartHarness()
        harness.logIn("9000000001", """{"id":1,"name":"Asha Rao","phone":"9000000001"}""")
    }

    @After
    fun tearDown() = harness.close()

    private fun fragments(a: FragmentActivity) = allFragments(a.supportFragmentManager)

    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(100) { if (cond()) return; Thread.sleep(100); harness.settle(100) }
        throw AssertionError("timed out: $what")
    }

    /** From the launcher to the main screen, then the New & Hot tab of its bottom navigation. */
    private fun openNewAndHot(): MainActivity {
        val main = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as MainActivity
        val nav = main.findViewById<BottomNavigationView>(main.resources.getIdentifier("bottom_navigation", "id", main.packageName))
        harness.tap(nav.findViewById(main.resources.getIdentifier("nav_new_and_hot", "id", main.packageName)))
        return main
    }

    @Test
    fun theFilterSheetNarrowsTheListAndClearingBringsAllBack() {
        val main = openNewAndHot()
        val tab = { fragments(main).filterIsInstance<MivaVikInnerTabFragment>().first { it.isAdded && it.view != null } }
        val slugs = { tab().listAdapter?.items?.filterIsInstance<Series>()?.map { it.slug }.orEmpty() }
        waitFor("all releases") { slugs().size == 6 }
        waitFor("filter bar") { tab().binding.selectedFilterParent.visibility == View.VISIBLE }

        fun sheet(): NewReleaseFilterSheet {
            harness.tap(tab().binding.sortButton)
            harness.settle(500)
            return tab().childFragmentManager.findFragmentByTag("NewReleasesFilterModalFragment") as NewReleaseFilterSheet
        }
        val picker = sheet()
        val list: RecyclerView = picker.binding.rcvFilters
        waitFor("filters listed") { list.childCount == 4 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { picker.adapter.currentData?.getOrNull(list.getChildAdapterPosition(it))?.title == "Money & Finance" }
            .let { harness.tap(it) }
        harness.tap(picker.sortState!!.labelText)
        waitFor("finance only") { slugs() == listOf("investing-101", "budget-in-a-week") }
        Thread.sleep(500); harness.settle(1000)
        assertEquals("the narrowed list stays", listOf("investing-101", "budget-in-a-week"), slugs())
        assertEquals("1", tab().binding.filterCount.text.toString())

        // "Clear" in the filter bar clears the picks and brings every release back
        harness.tap(tab().binding.filterButton)
        waitFor("all back") { slugs().size == 6 }
        Thread.sleep(500); harness.settle(1000)
        assertEquals(6, slugs().size)
        assertEquals(View.GONE, tab().binding.filterCount.visibility)

        // a finger on a release lands on the release, not on the filter bar's sort button
        val sheetNow = { tab().childFragmentManager.findFragmentByTag("NewReleasesFilterModalFragment") }
        val before = sheetNow()
        harness.tap(tab().binding.recyclerView.getChildAt(0))
        assertSame("no new filter sheet", before, sheetNow())
    }

    @Test
    fun releasesOnEitherSideOfNewYearShowInOneWeek() {
        // the New & Hot tab's grid of releases with their week banners, which the backend's config turns on;
        // two coming releases a day apart, on the last day of 2098 and the first of 2099: one week
        harness.backend.setConfigFlag("enable_category_new_tab", true)
        val seeded = listOf("interview-ready" to "2099-01-01", "resume-that-works" to "2098-12-31")
            .map { (slug, date) -> slug to harness.backend.setReleaseDate(slug, date) }
        try {
            val main = openNewAndHot()
            val grid = { fragments(main).filterIsInstance<MivaVikInnerTabFragment>().firstOrNull { it.isAdded && it.view != null }?.binding?.recyclerView }
            // each shown row: a banner's words, or "release"
            val rows = { grid()?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty()
                .map { (it as? NewReleaseTitleView)?.binding?.rootView?.text?.toString() ?: "release" } }
            waitFor("the releases") { rows().size >= 5 }
            assertEquals(listOf("Upcoming", "release", "release", "Last week", "release"), rows().take(5))
        } finally {
            harness.backend.setConfigFlag("enable_category_new_tab", false)
            seeded.forEach { (slug, date) -> harness.backend.setReleaseDate(slug, date) }
        }
    }
}
