package series

import androidx.media3.exoplayer.ExoPlayer
import app.player.VideoPlayerFragment
import app.util.AppUtils
import com.elsator.android.data.model.Series
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Episode playback with Media3 from the seed's shipped media (6 s each), and the progress it reports.
 * App time moves in 10 ms steps, and at each step the player's own thread runs up to that time
 * before the test looks, so positions follow the clock exactly. The controls are tapped with a
 * touch ([tap]); they stand in their row under the video while it plays (no tap on the video is
 * needed to show them: the page never enters the state in which ElsatorMotionLayout passes a tap
 * on the video on to SeriesPlayerTapListener).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [ClockedAudioTrack::class])
class PlaybackTest : SeriesTestBase() {
    private lateinit var exo: ExoPlayer

    private fun step() {
        Thread.sleep(1) // the player's loader threads read the media in real time
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        shadowOf(exo.playbackLooper).idle()
        ShadowLooper.idleMainLooper()
    }

    private fun runUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            step()
        }
        return true
    }

    private fun runFor(millis: Long) = repeat((millis / 10).toInt()) { step() }

    @Test
    fun playbackPlaysPausesSeeksMovesOnAndReportsProgress() {
        val page = openSeries("interview-ready")
        val player = page.binding.videoPlayer
        exo = player.playerView.player as ExoPlayer
        assertTrue("playing", runUntil { player.isPlaying() })
        assertEquals(0, exo.currentMediaItemIndex)

        tap(page.binding.iconNine) // pause
        // the player's thread takes the pause in its own time: the position is read once it has
        // stopped the clock, which its next step shows (the paused position no longer moves)
        var at = -1L
        assertTrue("paused", runUntil { (player.getPlayerCurrentPosition() == at).also { at = player.getPlayerCurrentPosition() } })
        runFor(1000)
        assertFalse(player.isPlaying())
        assertEquals(at, player.getPlayerCurrentPosition())

        tap(page.binding.iconTwo) // rewind 5 s: held at the start
        assertEquals(0L, player.getPlayerCurrentPosition())
        tap(page.binding.iconFour) // forward 5 s
        runFor(500)
        assertEquals(5000L, player.getPlayerCurrentPosition())

        tap(page.binding.iconNine) // play on from 5 s
        assertTrue(runUntil { player.getPlayerCurrentPosition() >= 5500 })
        assertTrue(player.isPlaying())
        assertEquals(0, exo.currentMediaItemIndex)

        tap(page.binding.iconSeven) // next episode
        assertEquals(1, AppUtils.retryCount)
        assertEquals("interview-ready-2", page.currentVideo?.slug)
        assertTrue(runUntil { exo.currentMediaItemIndex == 1 && player.isPlaying() })

        // leaving the first at 5 of its 6 seconds counts it watched; opened again, the page starts at the second
        assertTrue(runUntil { watched("interview-ready") == listOf(true, false, false, false, false) })
        tap(page.binding.iconEleven) // back out of the page
        val again = openSeries("interview-ready")
        assertTrue(SeriesTestBackend.settleUntil { again.currentVideo != null })
        assertEquals("interview-ready-2", again.currentVideo?.slug)
        assertEquals(1, AppUtils.retryCount)

        // the last episode's end plays the series after it (the next of its show)
        exo = again.binding.videoPlayer.playerView.player as ExoPlayer
        repeat(3) { tap(again.binding.iconSeven) }
        assertEquals("interview-ready-5", again.currentVideo?.slug)
        tap(again.binding.iconFour) // forward 5 s: a second left
        assertTrue("next series plays", runUntil { again.series?.slug == "resume-that-works" && again.currentVideo?.slug == "resume-that-works-1" && again.binding.videoPlayer.isPlaying() })
    }
}
