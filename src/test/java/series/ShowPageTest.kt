package series

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ShowCardAdapter
import app.player.VideoPlayerFragment
import app.show.ShowDetailFragment
import app.databinding.ShowCardItemBinding
import app.error.ErrorType
import com.elsator.android.data.model.Series
import org.robolectric.RobolectricTestRunner
import com.elsator.android.start.allFragments
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A show's page, opened from the Explore tab's popular shows: its series and its episodes from the backend; Follow follows; a tapped series opens. */
@RunWith(RobolectricTestRunner::class)
// a phone's screen, on which the show's card lies whole below the explore tab's header
@Config(sdk = [35], qualifiers = "w360dp-h760dp")
class ShowPageTest : SeriesTestBase() {
    private fun recyclers(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) } else emptyList())

    private fun page() = allFragments(main.supportFragmentManager).filterIsInstance<ShowDetailFragment>().firstOrNull()

    // the explore tab's first show card, the seed's first show
    private fun firstShowCard(): ShowCardAdapter.ShowCardViewHolder {
        main = backend.openMain()
        val nav = main.findViewById<BottomNavigationView>(main.resources.getIdentifier("bottom_navigation", "id", main.packageName))
        tap(nav.findViewById(main.resources.getIdentifier("nav_explore", "id", main.packageName)))
        val shows = { recyclers(main.window.decorView).firstOrNull { it.adapter is ShowCardAdapter && it.childCount > 0 } }
        assertTrue("popular shows listed", SeriesTestBackend.settleUntil { shows() != null })
        return shows()!!.let { it.getChildViewHolder(it.getChildAt(0)) as ShowCardAdapter.ShowCardViewHolder }
    }

    @Test
    fun showPageListsItsSeriesAndEpisodes() {
        val card = firstShowCard()
        tap((card.binding as ShowCardItemBinding).cardView)
        assertTrue("show page opened", SeriesTestBackend.settleUntil { page() != null })
        val page = page()!!
        assertTrue(SeriesTestBackend.settleUntil { (page.adapter?.items?.size ?: 0) > 0 })
        val slugs = page.adapter!!.items.filterIsInstance<Series>().map { it.slug }
        assertEquals(listOf("interview-ready", "resume-that-works"), slugs)
        assertEquals("Career Basics", page.show?.title)
        // the show's episodes across its series: 5 + 3
        assertEquals("All Episodes (8)", page.binding!!.centralTV.text.toString())
        assertEquals(View.VISIBLE, page.binding!!.appBarLayout.visibility)
        // Follow, touched at its centre, follows the show at the backend
        tap(page.binding!!.followButton)
        assertTrue("followed", SeriesTestBackend.settleUntil { backend.get("api/v1.1/show/career-basics/").getAsJsonObject("show").get("is_followed").asBoolean })

        // a tap on the first series row opens its page (the seed's series have no image)
        val list = page.binding!!.recyclerView
        assertTrue("series rows laid out", SeriesTestBackend.settleUntil { list.childCount > 0 && list.getChildAt(0).height > 0 })
        tap(list.getChildAt(0))
        assertTrue("series page", SeriesTestBackend.settleUntil { (main.supportFragmentManager.findFragmentByTag("k") as? VideoPlayerFragment)?.series?.slug == "interview-ready" })
    }

    @Test
    fun showPageOpenedOfflineStopsLoadingAndShowsTheError() {
        val card = firstShowCard()
        // the network drops before the show's card is tapped
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        tap((card.binding as ShowCardItemBinding).cardView)
        assertTrue("show page opened", SeriesTestBackend.settleUntil { page() != null })
        val binding = page()!!.binding!!
        assertTrue("loading stops", SeriesTestBackend.settleUntil(5_000) { binding.shimmerViewFollowPage.root.visibility == View.GONE })
        assertEquals(View.VISIBLE, binding.tvEmptyStates.visibility)
        assertEquals(ErrorType.CONNECTION_OFF.message, binding.tvEmptyStates.messageView.text.toString())
    }
}
