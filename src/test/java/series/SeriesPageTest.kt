/*
 * Drives the app from a home feed card to one series page and checks that page through its views
 * and the backend seed. The test records the first episode as completed at the backend, opens the
 * series through openSeries (the page is the VideoPlayerFragment tagged "k"), then checks the
 * page's title, starting episode, its episode list, touches that must not pass through to the feed
 * behind it, and a similar series replacing it. views flattens a view tree for both the hit test
 * against the feed and the search for the similar series grid.
 */
package series

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.player.VideoPlayerFragment
import app.util.AppUtils
import com.elsator.android.data.model.Series
import com.elsator.android.start.allFragments
import com.elsator.android.views.commonAdapter.SeriesAdapter5
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The series page from a card tap: title, where watching starts, its episode list under the player, a similar series and close. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [ClockedAudioTrack::class])
class SeriesPageTest : SeriesTestBase() {
    /**
     * Depth first, each parent before its children; a view that is not a ViewGroup yields only
     * itself.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aCardTapShowsTheSeriesItsEpisodeListAndStartsAtTheFirstUnwatched() {
        // the first episode watched to its end
        backend.post("api/v1/contentunits/record-events/", """{"events":[{"contentunit_id":101,"seek_position":6,"event_name":"video_completed"}]}""")
        // The completion event must reach the backend before the page opens, since the page reads
        // watch state when it loads.
        val page = openSeries("interview-ready")

        assertEquals("Interview Ready", page.binding.titleText.text.toString())
        // pendingItems holds all five episodes, and currentVideo skips the completed first one to
        // land on the second.
        assertEquals(5, AppUtils.pendingItems.size)
        assertEquals("interview-ready-2", page.currentVideo?.slug)

        // a touch on the page's blank part (under the player) over a card of the home feed behind it opens nothing behind the page
        val blank = Rect().also { page.binding.footerLayout.getGlobalVisibleRect(it) }
        val feed = allFragments(main.supportFragmentManager).filterIsInstance<HomeInnerTabFragment>().first { it.view != null }.requireView()
        // Picks the first clickable feed view whose centre lies inside the footer's visible rect,
        // so a touch there would land on that card if the page let it through.
        tap(views(feed).first { card -> card.hasOnClickListeners() && Rect().also { card.getGlobalVisibleRect(it) }.let { blank.contains(it.centerX(), it.centerY()) } })
        SeriesTestBackend.settle(1000)
        // Same fragment under tag "k" means the touch did not open another page over or instead of
        // this one.
        assertSame("the same page", page, main.supportFragmentManager.findFragmentByTag("k"))
        assertEquals("interview-ready", page.series?.slug)
        assertTrue("series row", SeriesTestBackend.settleUntil { rows(page).isNotEmpty() })
        val row = rows(page)[0]
        fun text(name: String) = row.findViewById<TextView>(main.resources.getIdentifier(name, "id", main.packageName))
        assertEquals("Interview Ready", text("tv_title").text.toString())
        // Reads as current episode over episode count: the second of five, matching currentVideo
        // and pendingItems above.
        assertEquals("2/5", text("tv_episode_index").text.toString())

        tap(text("tv_episode_index")) // opens the episode list
        val episodes = row.findViewById<androidx.recyclerview.widget.RecyclerView>(main.resources.getIdentifier("rcv_videos", "id", main.packageName))
        // Waits for a real height too, since a child can be attached before it is measured and its
        // text or tap would then fail.
        assertTrue("episodes laid out", SeriesTestBackend.settleUntil { episodes.childCount > 0 && episodes.getChildAt(0).height > 0 })
        val title = episodes.getChildAt(0).findViewById<TextView>(main.resources.getIdentifier("title_view", "id", main.packageName))
        // filterIsInstance drops any non-episode items, so index 0 is the first episode as the
        // list shows it.
        assertEquals(AppUtils.pendingItems.filterIsInstance<com.elsator.android.data.model.VideoContentUnit>()[0].title, title.text.toString())

        // a similar series touched takes the page's place; its close control then leaves no page and nothing playing
        tap(similarCard(page, "resume-that-works"))
        // The similar series takes the same tag "k", so the lookup by tag sees the new page only
        // once it has replaced the old one.
        assertTrue("similar series page", SeriesTestBackend.settleUntil { (main.supportFragmentManager.findFragmentByTag("k") as? VideoPlayerFragment)?.series?.slug == "resume-that-works" })
        val next = main.supportFragmentManager.findFragmentByTag("k") as VideoPlayerFragment
        assertFalse("the first page is gone", page.isAdded)
        tap(next.binding.iconOne)
        SeriesTestBackend.settle(1000)
        // allFragments walks the fragment managers, so an empty list means no player page is left
        // anywhere after close.
        assertEquals(emptyList<VideoPlayerFragment>(), allFragments(main.supportFragmentManager).filterIsInstance<VideoPlayerFragment>())
        assertFalse("nothing plays", page.binding.videoPlayer.isPlaying() || next.binding.videoPlayer.isPlaying())
    }

    /** The card of [slug] in the page's similar series grid, its centre scrolled into the page's list. */
    private fun similarCard(page: VideoPlayerFragment, slug: String): View {
        val list = page.binding.itemsList
        var card: View? = null
        // Each pass looks for the grid, the card with the slug and its centre; if the centre is
        // outside the list's shown rect, the list scrolls by a third of its height (300 px for a
        // 900 px list) and the pass repeats.
        assertTrue("similar card", SeriesTestBackend.settleUntil {
            val grid = views(list).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is SeriesAdapter5 }
            card = grid?.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.firstOrNull { ((g.adapter as SeriesAdapter5).items[g.getChildAdapterPosition(it)] as Series).slug == slug } }
            val at = IntArray(2).also { card?.getLocationInWindow(it) }
            (card != null && Rect().also { list.getGlobalVisibleRect(it) }.contains(at[0] + card!!.width / 2, at[1] + card!!.height / 2))
                .also { if (!it) list.scrollBy(0, list.height / 3) }
        })
        // The tap target is the card's click_area child rather than the card itself.
        return card!!.findViewById(main.resources.getIdentifier("click_area", "id", main.packageName))
    }
}
