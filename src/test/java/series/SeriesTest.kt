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

/**
 * The series page (the player fragment the app opens for a series), playback, saving and
 * comments, from the app's start against the backend stand-in.
 */
@RunWith(AppBuiltRunner::class)
@Config(sdk = [35])
class SeriesTest {
    private lateinit var backend: SeriesTestBackend
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend = SeriesTestBackend()
        backend.logIn("9000000002")
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /** Opens the series the way a tap on its card does, and waits for its episodes. */
    private fun openSeries(slug: String): VideoPlayerFragment {
        main = backend.openMain()
        main.openSeries(Series(slug = slug), "home", "series")
        SeriesTestBackend.settle(200)
        val fragment = main.supportFragmentManager.findFragmentByTag("k") as VideoPlayerFragment
        assertTrue("episodes loaded", SeriesTestBackend.settleUntil { fragment.series?.title != null && AppUtils.pendingItems.isNotEmpty() })
        return fragment
    }

    private fun watched(slug: String): List<Boolean> =
        backend.get("api/v1.1/series/$slug/").getAsJsonArray("content_units").map { it.asJsonObject.get("is_watched").asBoolean }

    @Test
    fun seriesPageShowsItsEpisodesAndStartsAtTheFirstUnwatched() {
        // the first episode watched to its end
        backend.post("api/v1/contentunits/record-events/", """{"events":[{"contentunit_id":101,"seek_position":6,"event_name":"video_completed"}]}""")
        val page = openSeries("interview-ready")

        assertEquals("Interview Ready", page.binding.titleText.text.toString())
        assertEquals(1, page.series?.creator?.id)
        assertEquals(5, AppUtils.pendingItems.size)
        assertEquals(1, AppUtils.retryCount)
        assertEquals("interview-ready-2", page.currentVideo?.slug)
        assertEquals(page.currentVideo?.title, page.binding.subtitleText.text.toString())
    }

    @Test
    fun playbackPlaysPausesSeeksMovesOnAndReportsProgress() {
        val page = openSeries("resume-that-works")
        val player = page.binding.videoPlayer
        assertTrue("playing", SeriesTestBackend.settleUntil { player.isPlaying() })

        page.binding.iconTwo.performClick() // rewind: stays at the start
        player.pause()
        SeriesTestBackend.settle(200)
        assertFalse(player.isPlaying())
        page.binding.iconFour.performClick() // forward 5 s
        assertTrue(SeriesTestBackend.settleUntil { player.getPlayerCurrentPosition() >= 5000 })

        page.binding.iconSeven.performClick() // next episode
        assertEquals(1, AppUtils.retryCount)
        assertEquals("resume-that-works-2", page.currentVideo?.slug)
        player.play()
        assertTrue(SeriesTestBackend.settleUntil { player.isPlaying() })

        // leaving the first at 5 of its 6 seconds counts it watched on the backend
        assertTrue(SeriesTestBackend.settleUntil { watched("resume-that-works") == listOf(true, false, false) })
    }

    @Test
    fun saveAndUnsaveChangeTheLibrary() {
        val page = openSeries("budget-in-a-week")
        fun library() = backend.get("api/v1/users/library/").toString()

        page.updateSaveState("save")
        assertTrue(SeriesTestBackend.settleUntil { library().contains("budget-in-a-week") })
        page.updateSaveState("unsave")
        assertTrue(SeriesTestBackend.settleUntil { !library().contains("budget-in-a-week") })
    }

    @Test
    fun commentsLoadPostOnTopAndRefuseEmpty() {
        val page = openSeries("interview-ready")
        page.binding.iconThree.performClick()
        SeriesTestBackend.settle(300)
        val sheet = page.childFragmentManager.findFragmentByTag("comments") as CommentsBottomSheet
        assertTrue(SeriesTestBackend.settleUntil { (sheet.adapter?.items?.size ?: 0) > 0 })
        val before = sheet.adapter!!.items.size

        sheet.binding.inputEt.setText("   ")
        sheet.binding.sendIv.performClick()
        SeriesTestBackend.settle(500)
        assertEquals(before, sheet.adapter!!.items.size)

        sheet.binding.inputEt.setText("Loved episode 3")
        sheet.binding.sendIv.performClick()
        assertTrue(SeriesTestBackend.settleUntil { sheet.adapter!!.items.size == before + 1 })
        assertEquals("Loved episode 3", (sheet.adapter!!.items[0] as com.elsator.android.data.model.Comment).text)
        assertTrue(backend.get("api/v1/series/interview-ready/comments/").toString().contains("Loved episode 3"))
    }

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

    /** The rating sheet the app shows, with the stars given. */
    private fun rate(stars: String): app.rating.RatingDialogFragment {
        main = backend.openMain()
        val sheet = app.rating.RatingDialogFragment().apply { arguments = android.os.Bundle().apply { putString("rating", stars) } }
        sheet.show(main.supportFragmentManager, "rating")
        SeriesTestBackend.settle(300)
        return sheet
    }

    private fun primary(sheet: androidx.fragment.app.Fragment): android.view.View =
        sheet.requireView().findViewById(main.resources.getIdentifier("primary_button", "id", main.packageName))

    private fun reasons(sheet: androidx.fragment.app.Fragment): androidx.recyclerview.widget.RecyclerView =
        sheet.requireView().findViewById(main.resources.getIdentifier("reasons_list", "id", main.packageName))

    @Test
    fun fourStarsOrMoreLeadToTheStoreReview() {
        val sheet = rate("4")
        val sent = backend.server.feedbackSent().size
        primary(sheet).performClick()
        // Play can't show its review here, so the store listing opens
        assertTrue(SeriesTestBackend.settleUntil {
            org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity()?.data?.toString() == "market://details?id=" + main.packageName
        })
        assertEquals(sent, backend.server.feedbackSent().size)
    }

    @Test
    fun fewerStarsSendThePickedReasonsAndRefuseNone() {
        val sheet = rate("2")
        val sent = backend.server.feedbackSent().size
        primary(sheet).performClick()
        SeriesTestBackend.settle(300)
        assertEquals("nothing picked, nothing sent", sent, backend.server.feedbackSent().size)
        assertTrue(sheet.isAdded)

        reasons(sheet).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        primary(sheet).performClick()
        assertTrue(SeriesTestBackend.settleUntil { backend.server.feedbackSent().size == sent + 1 })
        val feedback = backend.server.feedbackSent().last()
        assertTrue(feedback, feedback.contains("High price") && feedback.contains("\"rating\":\"2\""))
    }
}
