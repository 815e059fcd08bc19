package series

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ShowCardAdapter
import app.show.ShowDetailFragment
import app.databinding.ShowCardItemBinding
import com.elsator.android.data.model.Series
import org.robolectric.RobolectricTestRunner
import com.elsator.android.start.allFragments
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A show's page, opened from the Explore tab's popular shows: its series and its episodes from the backend; a series tap opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShowPageTest : SeriesTestBase() {
    private fun recyclers(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) } else emptyList())

    private fun page() = allFragments(main.supportFragmentManager).filterIsInstance<ShowDetailFragment>().firstOrNull()

    @Test
    fun showPageListsItsSeriesAndEpisodes() {
        main = backend.openMain()
        val nav = main.findViewById<BottomNavigationView>(main.resources.getIdentifier("bottom_navigation", "id", main.packageName))
        nav.selectedItemId = main.resources.getIdentifier("nav_explore", "id", main.packageName)
        val shows = { recyclers(main.window.decorView).firstOrNull { it.adapter is ShowCardAdapter && it.childCount > 0 } }
        assertTrue("popular shows listed", SeriesTestBackend.settleUntil { shows() != null })
        // the first card is the seed's first show
        val card = shows()!!.let { it.getChildViewHolder(it.getChildAt(0)) as ShowCardAdapter.ShowCardViewHolder }
        (card.binding as ShowCardItemBinding).cardView.performClick()
        assertTrue("show page opened", SeriesTestBackend.settleUntil { page() != null })
        val page = page()!!
        assertTrue(SeriesTestBackend.settleUntil { (page.adapter?.items?.size ?: 0) > 0 })
        val slugs = page.adapter!!.items.filterIsInstance<Series>().map { it.slug }
        assertEquals(listOf("interview-ready", "resume-that-works"), slugs)
        assertEquals("Career Basics", page.show?.title)
        // the show's episodes across its series: 5 + 3
        assertEquals("All Episodes (8)", page.binding!!.centralTV.text.toString())
        assertEquals(View.VISIBLE, page.binding!!.appBarLayout.visibility)
        // the app bar has a scroll range, so tapping a series opens its page (with none, the page laid out forever)
        assertTrue(page.binding!!.appBarLayout.totalScrollRange > 0)
        val list = page.binding!!.recyclerView
        val row: View = (0 until list.childCount).map { list.getChildAt(it) }.first { v -> list.getChildAdapterPosition(v).let { p -> p >= 0 && page.adapter!!.items[p] is Series } }
        tap(row)
        assertTrue("series page", SeriesTestBackend.settleUntil { main.supportFragmentManager.findFragmentByTag("k") is app.player.VideoPlayerFragment })
    }
}
