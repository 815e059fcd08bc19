package series

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.player.VideoPlayerFragment
import app.util.AppUtils
import com.elsator.android.data.model.Series
import com.elsator.android.start.allFragments
import com.elsator.android.start.touchAtCentre
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before

/** The app from its start, logged in, against the backend stand-in. One job a class: the app keeps its first session in the JVM. */
abstract class SeriesTestBase {
    lateinit var backend: SeriesTestBackend
    lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend = SeriesTestBackend()
        backend.logIn("9000000002")
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /** A finger's tap ([touchAtCentre]) on a view that shows; then the app runs on for 300 ms. */
    fun tap(view: View) {
        scrollIntoView(view)
        assertTrue("tappable: $view", view.isShown && view.width > 0 && view.height > 0)
        touchAtCentre(view)
        SeriesTestBackend.settle(300)
    }

    /** Scrolls the list that holds [view], as a finger does, till the view lies wholly in the list's shown part. */
    private fun scrollIntoView(view: View) {
        val list = generateSequence(view.parent) { it.parent }.filterIsInstance<RecyclerView>().firstOrNull() ?: return
        val shown = Rect().also { list.getGlobalVisibleRect(it) }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val dy = when {
            at[1] + view.height > shown.bottom -> at[1] + view.height - shown.bottom
            at[1] < shown.top -> at[1] - shown.top
            else -> return
        }
        list.scrollBy(0, dy)
        SeriesTestBackend.settle(300)
    }

    /** Opens the series by a tap on its card in the home feed, and waits for its episodes. */
    fun openSeries(slug: String): VideoPlayerFragment {
        main = backend.openMain()
        var card: View? = null
        assertTrue("card of $slug", SeriesTestBackend.settleUntil { card = cardOf(slug); card != null })
        tap(card!!)
        assertTrue("series page", SeriesTestBackend.settleUntil { main.supportFragmentManager.findFragmentByTag("k") is VideoPlayerFragment })
        val fragment = main.supportFragmentManager.findFragmentByTag("k") as VideoPlayerFragment
        assertTrue("episodes loaded", SeriesTestBackend.settleUntil { fragment.series?.title != null && AppUtils.pendingItems.isNotEmpty() })
        return fragment
    }

    /** The laid-out card of the series in the feed; rows and cards are scrolled towards it meanwhile. */
    private fun cardOf(slug: String): View? {
        val feed = allFragments(main.supportFragmentManager).filterIsInstance<HomeInnerTabFragment>().firstOrNull { it.view != null }?.binding?.rcvAll ?: return null
        val visible = Rect().also { feed.getGlobalVisibleRect(it) }
        for (row in lists(feed).filter { it !== feed }) {
            val items = (row.adapter as? BaseListAdapter<*, *>)?.items ?: continue
            val at = items.indexOfFirst { it is Series && it.slug == slug }
            if (at < 0) continue
            val card = row.layoutManager?.findViewByPosition(at)
            val target = card?.findViewById(main.resources.getIdentifier("click_area", "id", main.packageName)) ?: card
            if (target != null && !target.hasOnClickListeners()) continue
            // a card below or above the feed's shown part: the feed scrolls it in, as a finger does
            val top = IntArray(2).also { card?.getLocationInWindow(it) }[1]
            if (card != null && (top < visible.top || top + card.height > visible.bottom)) {
                feed.scrollBy(0, top - visible.top)
                return null
            }
            val shown = Rect()
            if (card == null || !card.getGlobalVisibleRect(shown) || shown.width() < card.width) {
                row.scrollToPosition(at)
                return null
            }
            if (shown.top < visible.top || shown.bottom > visible.bottom || shown.height() < card.height) {
                feed.scrollBy(0, shown.top - visible.top)
                return null
            }
            return target
        }
        feed.scrollBy(0, feed.height / 2)
        return null
    }

    private fun lists(view: View): List<RecyclerView> =
        (if (view is RecyclerView) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    /** The page's list rows that are laid out (RecyclerView children with a size). */
    fun rows(page: VideoPlayerFragment): List<View> =
        (0 until page.binding.itemsList.childCount).map { page.binding.itemsList.getChildAt(it) }.filter { it.width > 0 && it.height > 0 }

    fun watched(slug: String): List<Boolean> =
        backend.get("api/v1.1/series/$slug/").getAsJsonArray("content_units").map { it.asJsonObject.get("is_watched").asBoolean }

    fun primary(sheet: androidx.fragment.app.Fragment): android.view.View =
        sheet.requireView().findViewById(main.resources.getIdentifier("primary_button", "id", main.packageName))

}
