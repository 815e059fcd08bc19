package com.dorvador.sdk.mediation

import android.app.Application
import android.os.Looper
import com.dorvador.sdk.mediation.analytics.Event
import com.dorvador.sdk.mediation.analytics.EventUploadResult
import com.dorvador.sdk.mediation.analytics.AnalyticsRestManager
import com.dorvador.sdk.mediation.analytics.Success
import com.dorvador.sdk.mediation.database.PlacementDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * An ad slot asks the mediation for a banner: the AdMob and then the Amazon adapter go to their
 * networks (their stand-ins answer no fill), the app's listener gets No Fill and nothing to show, the placement's view is
 * counted in the placement database and the request is logged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PlacementNoFillTest {
    private val events = mutableListOf<Event>()
    private val analytics = object : AnalyticsRestManager {
        override fun logEvent(vararg event: Event) {
            synchronized(events) { events.addAll(event) }
        }

        override suspend fun logEventSynchronously(events: List<Event>): EventUploadResult = Success

        override fun recordTrackers(url: String) {}
    }

    private val configuration = AdConfiguration(
        config = SdkConfig(experiments = listOf(Experiment("preloadAdOnInitExperiment", placementCount = 0))),
        networks = listOf(NetworkConfig(SDK.ADMOB, "app-1"), NetworkConfig(SDK.AMAZON_DIRECT, "aps-key")),
        placements = listOf(
            Placement(
                "home_feed_banner",
                listOf(
                    PlacementAdUnit(SDK.AMAZON_DIRECT, AdType.BANNER, "slot-uuid-1", priority = 2.0),
                    PlacementAdUnit(SDK.ADMOB, AdType.BANNER, "unit-banner-1", priority = 1.0),
                ),
            ),
        ),
    )

    @After
    fun tearDown() {
        AdsCache.clear()
        // The placement database outlives one test's application; each test counts its own views.
        PlacementDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
            .execSQL("DELETE FROM placement")
    }

    @Test
    fun aBannerSlotWithNoFillGetsTheFailureAndItsPlacementViewIsRecorded() {
        val app = RuntimeEnvironment.getApplication()
        val manager = DorvaDorMediationManager(app, analytics)
        var ready: MutableList<*>? = null
        manager.initialize(configuration, object : InitializationListener {
            override fun onInitializationComplete(adapterStatus: MutableList<*>) {
                ready = adapterStatus
            }
        })
        assertEquals(2, ready?.size)
        assertTrue(ready!!.all { (it as AdapterStatus).isReady })

        val slot = SlotListener()
        val request = AdRequestConfiguration("home_feed_banner")
        manager.loadAd(request, slot)
        awaitOn { slot.done }

        assertNull(slot.banner)
        assertEquals(3, slot.error?.errorCode)
        assertEquals("No Fill", slot.error?.errorMessage)
        val types = synchronized(events) { events.map { it.eventType } }
        assertEquals(
            listOf(
                EventType.AD_OPPORTUNITY, EventType.AD_REQUEST,
                EventType.AD_REQUEST_ADAPTER, EventType.AD_RESPONSE,
                EventType.AD_REQUEST_ADAPTER, EventType.AD_RESPONSE,
            ),
            types,
        )
        // The waterfall asks AdMob first (priority 1), then Amazon; each answers no fill.
        val responses = events.filter { it.eventType == EventType.AD_RESPONSE }
        assertEquals(listOf("ADMOB", "AMAZON_DIRECT"), responses.map { it.sdk })
        assertEquals(listOf("3", "306"), responses.map { it.extra?.get("error_code") })
        assertEquals("unit-banner-1", responses[0].referenceAdUnitId)

        // A second request of the slot counts a second view of the same placement.
        val again = SlotListener()
        manager.loadAd(request, again)
        awaitOn { again.done }
        val dao = PlacementDatabase.getInstance(app).placementViewDao()
        val top = runBlocking { dao.getTopPlacements(5) }
        assertEquals(listOf("home_feed_banner"), top)
        val db = PlacementDatabase.getInstance(app).openHelper.readableDatabase
        db.query("SELECT view_count, adapters FROM placement WHERE placement_id = ?", arrayOf("home_feed_banner")).use {
            assertTrue(it.moveToFirst())
            assertEquals(2, it.getInt(0))
            assertEquals("AMAZON_DIRECT,ADMOB", it.getString(1))
        }
    }

    @Test
    fun anUnknownPlacementFailsWithCode2AndLogsTheCode() {
        val manager = DorvaDorMediationManager(RuntimeEnvironment.getApplication(), analytics)
        manager.initialize(configuration, null)
        val slot = SlotListener()
        manager.loadAd(AdRequestConfiguration("no_such_slot"), slot)
        awaitOn { slot.done }

        assertEquals(2, slot.error?.errorCode)
        val logged = synchronized(events) { events.toList() }
        assertEquals(EventType.AD_REQUEST, logged.last().eventType)
        assertEquals("2", logged.last().extra?.get("errorLog"))
    }

    @Test
    fun aCachedAdIsServedWithoutANetworkRequestAndItsImpressionIsLogged() {
        val manager = DorvaDorMediationManager(RuntimeEnvironment.getApplication(), analytics)
        manager.initialize(configuration, null)
        val cached = CachedBanner()
        AdsCache.put(CacheEntry(1.0, 0.0, cached, System.currentTimeMillis(), "unit-banner-1", "home_feed_banner", false))
        val request = AdRequestConfiguration("home_feed_banner")
        var impressions = 0
        manager.setAdEventListeners(request, AdEventListeners(adsEventsListener = object : AdEventsListener() {
            override fun onAdImpression() {
                impressions++
            }

            override fun onAdClicked() {}
        }))

        val slot = SlotListener()
        manager.loadAd(request, slot)
        awaitOn { slot.done }
        assertTrue(slot.banner === cached)
        cached.mediationCallback!!.onAdImpression()

        assertEquals(1, impressions)
        val logged = synchronized(events) { events.toList() }
        // Served from the cache: no AD_REQUEST for this placement before the impression.
        assertEquals(EventType.AD_OPPORTUNITY, logged.first().eventType)
        val impression = logged.single { it.eventType == EventType.AD_IMPRESSION }
        assertEquals("1", impression.extra?.get("cl"))
        assertEquals("unit-banner-1", impression.referenceAdUnitId)
        assertEquals(logged.first().requestId, impression.requestId)
    }

    private class CachedBanner : MediationBannerAd {
        override val view: android.view.View? = null
        override var mediationCallback: MediationCallback? = null
        override val adType = AdType.BANNER
        override val sdk = SDK.ADMOB
        override val eCPM: Double? = 1.5
        override val ttl = 60_000L

        override fun destroy() {}
    }

    private class SlotListener : MediationAdListener() {
        @Volatile var done = false
        var banner: MediationBannerAd? = null
        var error: AdError? = null

        override fun onBannerAdLoaded(ad: MediationBannerAd) {
            banner = ad
            done = true
        }

        override fun onFailure(adError: AdError) {
            error = adError
            done = true
        }
    }

    private fun awaitOn(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }
}
