// PARKED: app.show.ShowDetailFragment inflates layout 0x7f0d00e4 (pinned as follow_dialog) and looks up ~40
// views whose ids are not pinned yet (first: promotion_layout): "Missing required view" at onCreateView.
package series

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.player.VideoPlayerFragment
import app.series.dialog.CommentsBottomSheet
import app.util.AppUtils
import com.elsator.android.data.model.Series
import com.elsator.android.start.AppBuiltRunner
import com.elsator.android.views.mainActivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A show's page lists its series. */
@RunWith(AppBuiltRunner::class)
@Config(sdk = [35])
class ShowPageTest : SeriesTestBase() {
    @Test
    fun showPageListsItsSeries() {
        main = backend.openMain()
        main.addFragment(app.show.ShowDetailFragment.newInstance(com.elsator.android.data.model.Show(slug = "career-basics"), "search"), "e")
        SeriesTestBackend.settle(200)
        val page = main.supportFragmentManager.findFragmentByTag("e") as app.show.ShowDetailFragment
        assertTrue(SeriesTestBackend.settleUntil { (page.adapter?.items?.size ?: 0) > 0 })
        val slugs = page.adapter!!.items.filterIsInstance<Series>().map { it.slug }
        assertEquals(listOf("interview-ready", "resume-that-works"), slugs)
        assertEquals("Career Basics", page.show?.title)
    }
}
