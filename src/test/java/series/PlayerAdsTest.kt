package series

import android.view.View
import app.player.VideoPlayerFragment
import app.prefs.AppPrefs
import app.util.AppUtils
import com.dorvador.sdk.mediation.database.PlacementDatabase
import com.elsator.android.data.model.Series
import com.elsator.android.start.AppStartHarness
import com.elsator.android.views.mainActivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
class PlayerAdsTest {
    private lateinit var harness: AppStartHarness

    companion object {
        @BeforeClass
        @JvmStatic
        fun adsSeed() = AppStartHarness.useSeedWithConfigOn("enable_dorvador")
    }

    @Before
    fun setUp() {
        harness = AppStartHarness()
        harness.logIn("9000000002", """{"id":2,"phone":"9000000002"}""")
    }

    @After
    fun tearDown() = harness.close()

    private fun viewsOf(placement: String): Int =
        PlacementDatabase.getInstance(harness.context).openHelper.readableDatabase
            .query("SELECT view_count FROM placement WHERE placement_id = ?", arrayOf(placement))
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }

    @Test
    fun withAdsOnThePlayerAsksForItsBannerAndInterstitialGetsNoFillAndPlaysOn() {
        val main = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as MainActivity
        assertTrue("config stored", SeriesTestBackend.settleUntil { AppPrefs.getConfig()?.showDorvadorAd == true })
        main.openSeries(Series(slug = "resume-that-works"), "home", "series")
        SeriesTestBackend.settle(200)
        val page = main.supportFragmentManager.findFragmentByTag("k") as VideoPlayerFragment
        assertTrue("episodes loaded", SeriesTestBackend.settleUntil { AppUtils.pendingItems.isNotEmpty() })

        assertTrue("both asked", SeriesTestBackend.settleUntil { viewsOf("player_banner") == 1 && viewsOf("player_interstitial") == 1 })
        // the banner's and the interstitial's listeners each log the mediation's failure
        assertTrue("no fill", SeriesTestBackend.settleUntil { ShadowLog.getLogsForTag("dorvador").count { it.msg == "No Fill" } == 2 })
        assertEquals("failed", page.adStatus)
        assertEquals(View.GONE, page.binding.nativeAdView.visibility)
        assertEquals(0, page.binding.nativeAdView.childCount)
        assertNull(page.dorvadorInterstitial)
        assertNull(page.admobInterstitial)
        // the player's loader reads the media in real time: wait by the wall clock
        val end = System.currentTimeMillis() + 30_000
        while (!page.binding.videoPlayer.isPlaying() && System.currentTimeMillis() < end) SeriesTestBackend.settle(20, 10)
        assertTrue("plays on", page.binding.videoPlayer.isPlaying())
    }
}
