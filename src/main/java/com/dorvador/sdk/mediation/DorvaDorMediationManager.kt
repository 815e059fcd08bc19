/*
 * Keeps the started adapters in a map keyed by SDK, and the configuration in a volatile field that
 * early requests wait on through configListeners. loadAdsForPlacement and preloadAdForPlacement
 * both run loadFromWaterfall, which calls one adapter at a time and suspends on an AdLoadCallback
 * until that adapter answers or the timeout passes. A win goes either to the app's
 * MediationAdListener or into AdsCache. Every adapter request, and each impression and click
 * routed through logAdEvent, becomes an analytics event.
 */
package com.dorvador.sdk.mediation

import android.content.Context
import android.util.Log
import com.dorvador.sdk.mediation.analytics.AdIdentifierHelper
import com.dorvador.sdk.mediation.analytics.AnalyticsHelper
import com.dorvador.sdk.mediation.analytics.AnalyticsRestAdapterImpl
import com.dorvador.sdk.mediation.analytics.AnalyticsRestManager
import com.dorvador.sdk.mediation.analytics.AnalyticsRestManagerImpl
import com.dorvador.sdk.mediation.analytics.ULID
import com.dorvador.sdk.mediation.database.PlacementDatabase
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The mediation: starts the configured networks' adapters, and serves each ad request of a
 * placement from the cache or by trying the placement's ad units in priority order until one
 * fills. Loads run on the main thread, as the networks' views need it.
 */
class DorvaDorMediationManager @JvmOverloads constructor(
    context: Context,
    val analytics: AnalyticsRestManager = AnalyticsRestManagerImpl(AnalyticsRestAdapterImpl),
) {
    /**
     * Only the application context is kept, because getInstance holds one manager for the life of
     * the process and a held Activity would outlive its screen.
     */
    private val context: Context = context.applicationContext
    /**
     * SupervisorJob lets one failed launch end without cancelling the scope and every other
     * running request; Dispatchers.Main runs each launched coroutine on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Holds only adapters whose class could be built; one that fails to start is removed again, so
     * loadFromWaterfall skips its units.
     */
    private val adapters = ConcurrentHashMap<SDK, Adapter>()
    /**
     * Continuations of requests that arrived before initialize; initialize resumes and empties it
     * while holding its lock.
     */
    private val configListeners = CopyOnWriteArrayList<RemoteConfigListener>()
    /**
     * Set only when the preload experiment runs; ensurePreloadJobCompleted joins it.
     */
    private var preloadJob: Job? = null

    val analyticsHelper = AnalyticsHelper(this.context, AdIdentifierHelper())

    /** Null until initialize; requests made before then wait for it. */
    @Volatile
    var adConfiguration: AdConfiguration? = null
        private set

    /** The event listeners the app registered, by request. */
    val listenersMap: MutableMap<AdRequestConfiguration, AdEventListeners> = ConcurrentHashMap()

    internal val mutex = Mutex()

    /**
     * The lambda reads the configuration when it is called, so it answers null before initialize.
     */
    internal val preloadAdInitExperiment =
        PreloadAdInitExperiment(PlacementDatabase.getInstance(this.context).placementViewDao()) { adConfiguration?.findPlacementById(it) }

    /**
     * Starts every network of the configuration; the listener hears once all have answered. Then
     * the waiting requests go on, and the experiment's most viewed placements are preloaded.
     */
    fun initialize(configuration: AdConfiguration, listener: InitializationListener?) {
        // A concurrent list, so answers arriving on different threads each land in it.
        val statuses = CopyOnWriteArrayList<AdapterStatus>()
        val networks = configuration.networks
        fun answered(status: AdapterStatus) {
            statuses.add(status)
            // Fires when the number of answers equals the number of networks: with 3 networks it
            // fires on the third answer, whatever their order.
            if (statuses.size == networks.size) listener?.onInitializationComplete(statuses)
        }
        // With no networks no answer would ever come, so the listener hears at once with an empty
        // list.
        if (networks.isEmpty()) listener?.onInitializationComplete(statuses)
        networks.forEach { network ->
            val adapter = createAdapter(network.sdk)
            // A network whose adapter class can't be built still counts as an answer, so the
            // listener fires.
            if (adapter == null) {
                answered(AdapterStatus(network.sdk, false, "adapter not available"))
                return@forEach
            }
            adapters[network.sdk] = adapter
            adapter.initializeSdk(context, MediationConfiguration(network.appId, network.sdk), object : InitializationCompleteCallback {
                override fun onInitializationSucceeded() = answered(AdapterStatus(network.sdk, true, ""))

                override fun onInitializationFailed(error: String) {
                    // The two-argument remove drops the entry only if it still maps to this
                    // adapter.
                    adapters.remove(network.sdk, adapter)
                    answered(AdapterStatus(network.sdk, false, error))
                }
            })
        }
        // Setting the configuration and draining the listeners under the same lock as
        // ensureSdkIsInitialized means a waiting request either sees the configuration or is in
        // the list when it is drained, never neither.
        synchronized(configListeners) {
            adConfiguration = configuration
            // Runs right after the start calls are issued, without waiting for the adapters to
            // answer.
            configListeners.forEach { it.onConfigFetched(true) }
            configListeners.clear()
        }
        // Only the first experiment with this id is used; its placementCount bounds the preload.
        configuration.config.experiments?.firstOrNull { it.id == "preloadAdOnInitExperiment" }?.let { experiment ->
            preloadJob = scope.launch {
                preloadAdInitExperiment.placementsToPreload(experiment).forEach {
                    // Preloads run one after another inside the single job, with no listener.
                    preloadAd(AdRequestConfiguration(it), null)
                }
            }
        }
    }

    /**
     * Asks for an ad of the request's placement; the listener hears the loaded ad or the failure.
     */
    fun loadAd(configuration: AdRequestConfiguration, listener: MediationAdListener) {
        // Returns at once; the listener is called later, on the main thread.
        scope.launch { loadAdCoroutine(configuration, listener) }
    }

    /**
     * Registers the listeners that hear what happens to the ads served for this request.
     */
    fun setAdEventListeners(configuration: AdRequestConfiguration, listeners: AdEventListeners) {
        // Keyed by object identity, since AdRequestConfiguration does not override equals or
        // hashCode.
        listenersMap[configuration] = listeners
    }

    internal fun findPlacementById(config: AdConfiguration, placementId: String): Placement? =
        config.findPlacementById(placementId)

    internal suspend fun ensureSdkIsInitialized() {
        // Fast path without the lock once the configuration is set.
        if (adConfiguration != null) return
        suspendCancellableCoroutine<Boolean> { continuation ->
            synchronized(configListeners) {
                // Checked again under the lock, because initialize may have run between the first
                // check and here.
                if (adConfiguration != null) continuation.resume(true)
                else configListeners.add(FetchConfigListener(continuation))
            }
        }
    }

    internal suspend fun ensurePreloadJobCompleted() {
        // Returns at once when no preload was started.
        preloadJob?.join()
    }

    /**
     * Both cache calls first drop and destroy the placement's expired entries.
     */
    internal fun doesAdExistsInCache(placement: Placement): Boolean = AdsCache.has(placement.id)

    /**
     * Removes the oldest unexpired ad from the cache, so the same entry is not handed out twice.
     */
    internal fun getAdOrNullFromCache(placement: Placement): CacheEntry? = AdsCache.take(placement.id)

    internal fun dispatchAdLoadedEventFromAdsCache(
        eventId: String,
        _placement: Placement,
        adListener: MediationAdListener,
        adRequestConfig: AdRequestConfiguration,
        requestFromCoReceiver: Boolean,
    ) {
        CachedAdDispatcher(this, eventId, _placement, adListener, adRequestConfig, requestFromCoReceiver).dispatch()
    }

    /** Loads one more ad of the request's placement into the cache, in the background. */
    internal fun cacheAd(adRequestConfig: AdRequestConfiguration) {
        scope.launch { preloadAd(adRequestConfig, null) }
    }

    internal suspend fun loadAdsForPlacement(
        adRequestConfig: AdRequestConfiguration,
        adListener: MediationAdListener,
        placement: Placement,
        eventId: String,
    ) {
        // A directly loaded ad goes to the listener and is not put into the cache.
        when (val result = loadFromWaterfall(adRequestConfig, placement, eventId)) {
            is AdSuccess -> dispatchLoadedAd(adListener, result.cacheEntry.ad)
            is AdFailure -> adListener.onFailure(result.adError)
        }
    }

    internal suspend fun preloadAdForPlacement(
        request: AdRequestConfiguration,
        listener: AdsCacheEventListener?,
        placement: Placement,
    ) {
        // Preloads get a fresh ULID as their event id, since no app request is behind them.
        when (val result = loadFromWaterfall(request, placement, ULID.generate())) {
            is AdSuccess -> {
                AdsCache.put(result.cacheEntry)
                listener?.onAdCached(placement.id)
            }
            is AdFailure -> listener?.onFailure(result.adError)
        }
    }

    internal fun logAdEvent(
        configuration: MediationAdConfiguration,
        eventType: EventType,
        adType: AdType,
        adError: AdError? = null,
    ) {
        // Error fields are added only when an error is passed; for other events params stays
        // empty.
        val params = mutableMapOf<String, String>()
        adError?.let {
            params["error_code"] = it.errorCode.toString()
            params["error_message"] = it.errorMessage.orEmpty()
        }
        analytics.logEvent(
            analyticsHelper.createEvent(
                configuration.eventId, eventType, params, adType.name, configuration.placementId,
                configuration.adUnitId, configuration.sdk.name, configuration,
            ),
        )
    }

    /**
     * Tries the placement's ad units by priority; the first that fills wins. Units whose network
     * is not started, that fail, or that don't answer in time are passed over; none filling is
     * code 3, No Fill.
     */
    private suspend fun loadFromWaterfall(request: AdRequestConfiguration, placement: Placement, eventId: String): Any {
        // Read on each call; with no configuration each unit gets 30 seconds.
        val timeout = adConfiguration?.config?.adLoadTimeoutMs ?: 30_000
        // sortedBy is stable, so equal priorities keep their configured order: units A at 2.0, B
        // at 1.0 and C at 1.0 are tried B, C, A.
        for (unit in placement.adUnits.sortedBy { it.priority }) {
            // Units of networks missing from the map are skipped without any log event.
            val adapter = adapters[unit.sdk] ?: continue
            val configuration = MediationAdConfiguration(
                context, unit.sdk, unit.adUnitId, placement.id, eventId, unit.eCPM, unit.ttl,
                unit.adaptiveAdWidth, unit.adaptiveAdHeight, unit.isHeadersBinding, unit.adTargeting, unit.customFormatId,
                if (unit.adaptiveAdWidth > 0) listOf(MediationAdSize(unit.adaptiveAdWidth, unit.adaptiveAdHeight, unit.adUnitId)) else null,
                unit.pricePoints,
            )
            logAdEvent(configuration, EventType.AD_REQUEST_ADAPTER, unit.adType)
            // The timeout applies to each unit, not to the whole waterfall: five silent units at
            // 30000 ms can hold a request for 150 seconds.
            val result = withTimeoutOrNull(timeout) {
                // AdLoadCallback resumes this continuation; if the timeout fires first, the block
                // is cancelled and result is null.
                suspendCancellableCoroutine<Any> { continuation ->
                    val callback = AdLoadCallback(
                        continuation, unit.priority, unit.adTypePriority, configuration, request, this@DorvaDorMediationManager, unit.adType,
                    )
                    when (unit.adType) {
                        AdType.BANNER -> adapter.loadBannerAd(configuration, callback)
                        AdType.INTERSTITIAL -> adapter.loadInterstitialAd(configuration, callback)
                        AdType.NATIVE -> adapter.loadNativeAd(configuration, callback)
                        AdType.NATIVE_CUSTOM -> adapter.loadNativeCustomFormatAd(configuration, callback)
                        AdType.REWARDED -> adapter.loadRewardedAd(configuration, callback)
                        AdType.UNIFIED -> adapter.loadUnifiedAd(configuration, callback)
                        AdType.APP_OPEN -> adapter.loadAppOpenAd(configuration, callback)
                    }
                }
            }
            // Anything other than AdSuccess, an AdFailure or null after a timeout, moves on to the
            // next unit.
            if (result is AdSuccess) return result
        }
        // Also reached when the placement has no ad units or none of their networks is started.
        return AdFailure(AdError(3, "No Fill"))
    }

    private fun createAdapter(sdk: SDK): Adapter? =
        try {
            // Needs a public no-argument constructor; a class missing from the build throws here
            // and the method returns null.
            Class.forName(sdk.adapterClassName).getDeclaredConstructor().newInstance() as Adapter
        } catch (e: Exception) {
            Log.w("DorvaDorMediation", "No adapter for $sdk: $e")
            null
        }

    companion object {
        @Volatile
        private var instance: DorvaDorMediationManager? = null

        @JvmStatic
        fun getInstance(context: Context): DorvaDorMediationManager =
            instance ?: synchronized(this) {
                instance ?: DorvaDorMediationManager(context).also { instance = it }
            }

        /**
         * Hands a loaded ad to the listener method of its format. A unified ad is handed on as its
         * banner, else its native ad, else its custom format ad; with none, the listener hears No
         * Fill.
         */
        @JvmStatic
        fun loadAdForCustomEventDispatchAdLoadedEvent(listener: MediationAdListener, ad: Ad) {
            dispatchLoadedAd(listener, ad)
        }

        internal fun dispatchLoadedAd(listener: MediationAdListener, ad: Ad) {
            // The first matching branch wins, so the order of the checks only matters for an ad
            // that implements several formats.
            when (ad) {
                is MediationInterstitialAd -> listener.onInterstitialAdLoaded(ad)
                is MediationBannerAd -> listener.onBannerAdLoaded(ad)
                is MediationNativeAd -> listener.onNativeAdLoaded(ad)
                is MediationRewardedAd -> listener.onRewardedAdLoaded(ad)
                is MediationUnifiedAd -> {
                    // return leaves dispatchLoadedAd, so only the first present part is
                    // dispatched.
                    ad.bannerAd?.let { listener.onBannerAdLoaded(it); return }
                    ad.nativeAd?.let { listener.onNativeAdLoaded(it); return }
                    ad.nativeCustomFormatAd?.let { listener.onNativeCustomFormatAdLoaded(it); return }
                    listener.onFailure(AdError(3, "No Fill"))
                }
                is MediationNativeCustomFormatAd -> listener.onNativeCustomFormatAdLoaded(ad)
                is MediationAppOpenAd -> listener.onAppOpenAdLoaded(ad)
                else -> throw Exception("Unsupported ad type")
            }
        }
    }
}
