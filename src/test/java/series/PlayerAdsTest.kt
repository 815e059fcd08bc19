package series

import android.view.View
import androidx.media3.common.Player
import app.prefs.AppPrefs
import com.dorvador.sdk.mediation.database.PlacementDatabase
import com.elsator.android.start.AppStartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * With ads turned on by the backend's config (this class's own seed), the player asks the mediation
 * for its banner and its interstitial; the networks' stand-ins answer no fill, so the ad slot stays
 * hidden, nothing is held to show between episodes, and the episode plays on. The mediation counts
 * each placement's request in its placement database.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerAdsTest : SeriesTestBase() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun adsSeed() = AppStartHarness.useSeedWithConfigOn("enable_dorvador")
    }

    private fun viewsOf(placement: String): Int =
        PlacementDatabase.getInstance(backend.context).openHelper.readableDatabase
            .query("SELECT view_count FROM placement WHERE placement_id = ?", arrayOf(placement))
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }

    @Test
    fun withAdsOnThePlayerAsksForItsBannerAndInterstitialGetsNoFillAndPlaysOn() {
        // the first start stores the backend's config; the player reads it from the next start
        backend.openMain()
        assertTrue("config stored", SeriesTestBackend.settleUntil { AppPrefs.getConfig()?.showDorvadorAd == true })
        val page = openSeries("resume-that-works")

        assertTrue("both asked", SeriesTestBackend.settleUntil { viewsOf("player_banner") == 1 && viewsOf("player_interstitial") == 1 })
        // the banner's and the interstitial's listeners each log the mediation's failure
        assertTrue("no fill", SeriesTestBackend.settleUntil { ShadowLog.getLogsForTag("dorvador").count { it.msg == "No Fill" } == 2 })
        assertEquals("failed", page.adStatus)
        assertEquals(View.GONE, page.binding.nativeAdView.visibility)
        assertEquals(0, page.binding.nativeAdView.childCount)
        assertNull(page.dorvadorInterstitial)
        assertNull(page.admobInterstitial)
        // after the no fill, playback goes on: the position moves on, or the series plays to its end
        // (the app's clock runs on while the ads are awaited, and nothing plays after this series).
        // The player's loader reads the media in real time: wait by the wall clock
        val player = page.binding.videoPlayer.playerView.player!!
        val episode = player.currentMediaItemIndex
        val position = player.currentPosition
        fun playedOn() = player.playbackState == Player.STATE_ENDED || player.currentMediaItemIndex > episode ||
            player.currentMediaItemIndex == episode && player.currentPosition > position
        val end = System.currentTimeMillis() + 30_000
        while (!playedOn() && System.currentTimeMillis() < end) SeriesTestBackend.settle(20, 10)
        assertTrue("plays on", playedOn())
    }
}
