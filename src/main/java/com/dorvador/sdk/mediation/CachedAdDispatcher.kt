/*
 * Serves an ad request from the mediation cache when a usable cached ad exists, and otherwise logs
 * a cache miss and falls back to a fresh load through the manager. dispatch() reads one CacheEntry
 * for the placement and branches on the runtime type of its ad. It looks up the registered event
 * listener for this configuration in manager.listenersMap and wraps it in a receiver whose two
 * lambdas log click and impression analytics events. It then hands the ad to the caller's
 * MediationAdListener. Unified ads are unwrapped to their first non-null banner, native or
 * custom-format ad, and fall back to the same miss path when all three are null.
 */
package com.dorvador.sdk.mediation

/**
 * The source string, placement id and ad unit id tag every analytics event this class logs, and
 * clFlag is only reported on impression events.
 */
class CachedAdDispatcher(
    private val manager: DorvaDorMediationManager,
    private val source: String,
    private val placement: Placement,
    private val listener: MediationAdListener,
    private val configuration: AdRequestConfiguration,
    private val clFlag: Boolean
) {
    /**
     * Each call ends in exactly one listener load callback or one manager.loadAd call, unless the
     * cached ad is of a type not matched below, in which case an IllegalStateException is thrown.
     */
    fun dispatch() {
        // The entry, not the ad, carries adUnitId, so the entry is kept alongside the ad for use
        // inside the logging lambdas.
        val cachedAdEntry: CacheEntry? = manager.getAdOrNullFromCache(placement)

        val cachedAd: Ad? = cachedAdEntry?.ad

        // One map is shared by every impression lambda created below, so all impressions from this
        // dispatch report the same flag; for example, clFlag true gives {"cl": "1"}.
        val cachedLogData = mutableMapOf<String, String>()
        cachedLogData["cl"] = if (clFlag) "1" else "0"

        // An entry whose ad is null is treated exactly like a missing entry and goes to the miss
        // branch.
        if (cachedAdEntry != null && cachedAd != null){
            // Any ad type not listed here reaches the else branch, which throws instead of falling
            // back to loadAd.
            when(cachedAd){
                is MediationInterstitialAd ->{
                    // If no listeners are registered for this configuration, or the interstitial
                    // listener is null, mediationCallback is left as it was and the ad is still
                    // delivered, just without these logging hooks.
                    manager.listenersMap[configuration]?.interstitialAdEventsListener?.let {
                        // The first lambda logs AD_CLICKED with a fresh empty map on every click.
                        // The second lambda logs AD_IMPRESSION with the shared "cl" map.
                        cachedAd.mediationCallback = InterstitialAdListenerReceiver(it,
                            {
                                val map = mutableMapOf<String, String>()
                                manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                    source, EventType.AD_CLICKED, map,
                                    cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                            },
                            {
                                manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                    source, EventType.AD_IMPRESSION, cachedLogData,
                                    cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                            })
                    }
                    // The callback is assigned before the ad is handed over, so events raised once
                    // the app holds the ad already go through the receiver.
                    listener.onInterstitialAdLoaded(cachedAd)
                }
                is MediationBannerAd -> {
                    // Banner, native, unified and custom-format ads all use the general
                    // adsEventsListener with AdListenerReceiver. Only interstitial, rewarded and
                    // app-open ads have dedicated listeners.
                    manager.listenersMap[configuration]?.adsEventsListener?.let {
                        cachedAd.mediationCallback = AdListenerReceiver(it,
                            {
                                val map = mutableMapOf<String, String>()
                                manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                    source, EventType.AD_CLICKED, map,
                                    cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                            },
                            {
                                manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                    source, EventType.AD_IMPRESSION, cachedLogData,
                                    cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                            })
                    }
                    listener.onBannerAdLoaded(cachedAd)
                }
                is MediationNativeAd -> {
                    manager.listenersMap[configuration]?.adsEventsListener?.let {
                        cachedAd.mediationCallback = AdListenerReceiver(it,
                            {
                                val map = mutableMapOf<String, String>()
                                manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                    source, EventType.AD_CLICKED, map,
                                    cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                            },
                            {
                                manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                    source, EventType.AD_IMPRESSION, cachedLogData,
                                    cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                            })
                    }
                    listener.onNativeAdLoaded(cachedAd)
                }
                is MediationRewardedAd -> {
                    // Rewarded ads use their own listener slot and RewardedAdListenerReceiver, but
                    // they log the same click and impression events as every other format.
                    manager.listenersMap[configuration]?.rewardedAdEventsListener?.let {
                        cachedAd.mediationCallback = RewardedAdListenerReceiver(it,
                            {
                                val map = mutableMapOf<String, String>()
                                manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                    source, EventType.AD_CLICKED, map,
                                    cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                            },
                            {
                                manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                    source, EventType.AD_IMPRESSION, cachedLogData,
                                    cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                            })
                    }
                    listener.onRewardedAdLoaded(cachedAd)
                }
                is MediationUnifiedAd -> {
                    // Sub-ads are checked in the order banner, then native, then custom format,
                    // and the first non-null one wins. A unified ad holding both a banner and a
                    // native ad is therefore delivered only as a banner.
                    val bannerAd = cachedAd.bannerAd
                    if (bannerAd != null) {
                        manager.listenersMap[configuration]?.adsEventsListener?.let {
                            // The receiver is set on the unified wrapper, not on the inner banner.
                            // The logged adType and sdk also come from the wrapper.
                            cachedAd.mediationCallback = AdListenerReceiver(it,
                                {
                                    val map = mutableMapOf<String, String>()
                                    manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                        source, EventType.AD_CLICKED, map,
                                        cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                                },
                                {
                                    manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                        source, EventType.AD_IMPRESSION, cachedLogData,
                                        cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                                })
                        }
                        // The listener receives the inner banner object rather than the unified
                        // wrapper.
                        listener.onBannerAdLoaded(bannerAd)
                    } else {
                        val nativeAd = cachedAd.nativeAd
                        if (nativeAd != null) {
                            manager.listenersMap[configuration]?.adsEventsListener?.let {
                                cachedAd.mediationCallback = AdListenerReceiver(it,
                                    {
                                        val map = mutableMapOf<String, String>()
                                        manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                            source, EventType.AD_CLICKED, map,
                                            cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                                    },
                                    {
                                        manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                            source, EventType.AD_IMPRESSION, cachedLogData,
                                            cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                                    })
                            }
                            // Only the inner native ad is passed on; the callback stays attached
                            // to the wrapper.
                            listener.onNativeAdLoaded(nativeAd)
                        } else {
                            val nativeCustomFormatAd = cachedAd.nativeCustomFormatAd
                            if (nativeCustomFormatAd != null) {
                                manager.listenersMap[configuration]?.adsEventsListener?.let {
                                    cachedAd.mediationCallback = AdListenerReceiver(it,
                                        {
                                            val map = mutableMapOf<String, String>()
                                            manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                                source, EventType.AD_CLICKED, map,
                                                cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                                        },
                                        {
                                            manager.analytics.logEvent(manager.analyticsHelper.createEvent(source, EventType.AD_IMPRESSION, cachedLogData, cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                                        })
                                }
                                listener.onNativeCustomFormatAdLoaded(nativeCustomFormatAd)

                            } else {
                                // A unified ad with no usable sub-ad is logged exactly like a
                                // cache miss. The event has an empty adType and sdk, and
                                // configuration.placement fills the ad unit slot.
                                manager.analytics.logEvent(
                                    manager.analyticsHelper.createEvent(
                                        source, EventType.AD_CACHED, mutableMapOf("errorLog" to "5"),
                                        "", placement.id, configuration.placement, ""))
                                // Retries with the same listener, so a successful fresh load
                                // reaches the caller through the normal load path.
                                manager.loadAd(configuration, listener)
                            }
                        }
                    }
                }
                is MediationNativeCustomFormatAd -> {
                    manager.listenersMap[configuration]?.adsEventsListener?.let {
                        cachedAd.mediationCallback = AdListenerReceiver(it,
                            {
                                // Custom-format clicks are the only clicks that log ad content,
                                // and the texts are read when the click happens, not at dispatch.
                                val map = mutableMapOf<String, String>().apply {
                                    // take(100) caps each value at 100 characters; for example, a
                                    // 250-character body logs only its first 100.
                                    this["headline"] = cachedAd.getText("Headline").toString().take(100)
                                    this["body"] = cachedAd.getText("Body").toString().take(100)
                                }
                                manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                    source, EventType.AD_CLICKED, map,
                                    cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                            },
                            {
                                manager.analytics.logEvent(manager.analyticsHelper.createEvent(
                                    source, EventType.AD_IMPRESSION, cachedLogData,
                                    cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                            })
                    }
                    listener.onNativeCustomFormatAdLoaded(cachedAd)
                }
                is MediationAppOpenAd -> {
                    // App-open ads use appOpenAdEventsListener and AppOpenAdListenerReceiver and
                    // follow the same pattern as the other formats.
                    manager.listenersMap[configuration]?.appOpenAdEventsListener?.let {
                        cachedAd.mediationCallback = AppOpenAdListenerReceiver(it,
                            {
                                val map = mutableMapOf<String, String>()

                                manager.analytics.logEvent(
                                manager.analyticsHelper.createEvent(
                                    source, EventType.AD_CLICKED, map,
                                    cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                            },
                            {
                                manager.analytics.logEvent(
                                manager.analyticsHelper.createEvent(
                                    source, EventType.AD_IMPRESSION, cachedLogData,
                                    cachedAd.adType.name, placement.id, cachedAdEntry.adUnitId, cachedAd.sdk.name))
                            })
                    }
                    // Delivered whether or not a callback was attached above.
                    listener.onAppOpenAdLoaded(cachedAd)
                }
                else -> throw IllegalStateException("No ad instance found")
            }
        }
        else{

            // No cached ad: log the miss and request a fresh one.
            val cacheErrorLogData = mutableMapOf<String, String>()

            // This is the same value the unified fallback logs, so both kinds of miss produce
            // identical AD_CACHED events.
            cacheErrorLogData["errorLog"] = "5"


            // There is no cached ad to describe here, so adType and sdk are empty and the
            // configured placement stands in the ad unit position.
            manager.analytics.logEvent(
                manager.analyticsHelper.createEvent(
                    source, EventType.AD_CACHED, cacheErrorLogData,
                    "", placement.id, configuration.placement, ""))

            // This is the only path that requests a new ad when the cache is empty. Its result
            // goes straight to the original listener, without the receivers set up above.
            manager.loadAd(configuration, listener)


        }
    }
}
