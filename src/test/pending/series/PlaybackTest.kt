// PARKED: runs up to "next" once, but is timing-dependent under Robolectric: the 6 s WAV plays on
// ExoPlayer's own thread against the looper clock, so "playing" and the item index after a 5 s seek vary
// from run to run (one run: next moved from index 1 to 2, the player having moved on by itself).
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

/** Episode playback with Media3 from the seed's media, and the progress it reports. */
@RunWith(AppBuiltRunner::class)
@Config(sdk = [35])
class PlaybackTest : SeriesTestBase() {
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

        val at = AppUtils.retryCount
        page.binding.iconSeven.performClick() // next episode
        assertEquals(at + 1, AppUtils.retryCount)
        assertEquals((AppUtils.pendingItems[at + 1] as com.elsator.android.data.model.VideoContentUnit).slug, page.currentVideo?.slug)
        player.play()
        assertTrue(SeriesTestBackend.settleUntil { player.isPlaying() })

        // leaving the first at 5 of its 6 seconds counts it watched on the backend
        assertTrue(SeriesTestBackend.settleUntil { watched("resume-that-works").first() })
    }
}
