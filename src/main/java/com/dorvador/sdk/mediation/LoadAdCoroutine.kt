/*
 * Loads an ad for one placement, serving it from the cache when possible and otherwise starting a
 * network load, while reporting each outcome to the listener and to analytics. Every request first
 * logs an opportunity event, then resolves the placement from the current configuration. On a
 * cache hit the ad is dispatched and the call returns early; on a miss a request event is logged
 * and loadAdsForPlacement runs. When loadAdSequential is true, the same steps run under the
 * manager's mutex, so only one call proceeds at a time. Failures reach the listener as numeric
 * AdError codes and are logged through analytics.
 */
package com.dorvador.sdk.mediation

import com.dorvador.sdk.mediation.analytics.ULID
import kotlinx.coroutines.sync.withLock

internal suspend fun DorvaDorMediationManager.loadAdCoroutine(
    adRequestConfig: AdRequestConfiguration,
    adListener: MediationAdListener
) {
    // Both checks run outside runCatching, so anything they throw is not handled by
    // handleLoadAdFailure and goes straight to the caller.
    ensureSdkIsInitialized()
    ensurePreloadJobCompleted()

    // A missing configuration or a null flag also takes this concurrent branch, because only an
    // explicit true selects the mutex path.
    if (adConfiguration?.config?.loadAdSequential != true) {
        runCatching {
            adRequestConfig.apply {
                // One id is shared by the opportunity, request and error events of this call, so
                // analytics can group them.
                val eventId = ULID.generate()
                logRequestEvent(eventId, EventType.AD_OPPORTUNITY, this, null)
                adConfiguration?.let {
                    // Inside apply, placement is the request's placement string; the lambda
                    // parameter then shadows it with the resolved placement object.
                    it.findPlacementById(placement)?.let { placement ->
                        val experiment = it.config.experiments?.firstOrNull { experiment ->
                            experiment.id == "preloadAdOnInitExperiment"
                        }
                        if (experiment != null) {
                            // The view count is updated only when an experiment with this exact id
                            // is configured; otherwise this step is skipped.
                            preloadAdInitExperiment.updatePlacementViewCount(placement.id, experiment)
                        }
                        if (doesAdExistsInCache(placement)) {
                            dispatchAdLoadedEventFromAdsCache(
                                eventId = eventId,
                                _placement = placement,
                                adListener = adListener,
                                adRequestConfig = this,
                                requestFromCoReceiver = true,
                            )
                            // When backfill on impression is disabled, the cache is refilled right
                            // after it is served from, rather than later.
                            if (!it.config.enableBackfillAdRequestOnAdImpression) {
                                cacheAd(adRequestConfig)
                            }
                            // The lambdas are all inline, so this returns from loadAdCoroutine
                            // itself and skips both the AD_REQUEST event and the network load.
                            return
                        }
                        logRequestEvent(eventId, EventType.AD_REQUEST, this, null)
                        loadAdsForPlacement(adRequestConfig, adListener, placement, eventId)
                    } ?: run {
                        // Code 2 means the configuration loaded but has no placement with this id.
                        adListener.onFailure(AdError(2, "Placement not found"))
                        logErrorLog(eventId, this, "2")
                    }
                } ?: run {
                    // Code 1 means no configuration is available at all.
                    adListener.onFailure(AdError(1, "Config not found"))
                    logErrorLog(eventId, this, "1")
                }
            }
        }.onFailure { e ->
            handleLoadAdFailure(e, adRequestConfig, adListener)
        }
    } else {
        // Sequential loading: only one request is processed at a time
        mutex.withLock {
            runCatching {
                adRequestConfig.apply {
                    val eventId = ULID.generate()
                    logRequestEvent(eventId, EventType.AD_OPPORTUNITY, this, null)
                    adConfiguration?.let {
                        it.findPlacementById(placement)?.let { placement ->
                            val experiment = it.config.experiments?.firstOrNull { experiments ->
                                experiments.id == "preloadAdOnInitExperiment"
                            }
                            if (experiment != null) {
                                preloadAdInitExperiment.updatePlacementViewCount(
                                    placementId = placement.id,
                                    experiment = experiment
                                )
                            }
                            if (doesAdExistsInCache(placement)) {
                                dispatchAdLoadedEventFromAdsCache(
                                    eventId = eventId,
                                    _placement = placement,
                                    adListener = adListener,
                                    adRequestConfig = this,
                                    requestFromCoReceiver = true,
                                )
                                if (!it.config.enableBackfillAdRequestOnAdImpression) {
                                    cacheAd(adRequestConfig)
                                }
                                // withLock releases the mutex in a finally block, so this early
                                // return does not leave it locked.
                                return
                            }
                            logRequestEvent(eventId, EventType.AD_REQUEST, this, null)
                            loadAdsForPlacement(adRequestConfig, adListener, placement, eventId)
                        } ?: run {
                            adListener.onFailure(AdError(2, "Placement not found"))
                            logErrorLog(eventId, this, "2")
                        }
                    } ?: run {
                        adListener.onFailure(AdError(1, "Config not found"))
                        logErrorLog(eventId, this, "1")
                    }
                }
            }.onFailure { e ->
                handleLoadAdFailure(e, adRequestConfig, adListener)
            }
        }
    }
}

/**
 * An exception whose message is exactly "Unsupported ad type" becomes code 3; any other, including
 * one with a null message, becomes code 6.
 */
private fun DorvaDorMediationManager.handleLoadAdFailure(
    e: Throwable,
    adRequestConfig: AdRequestConfiguration,
    adListener: MediationAdListener,
) {
    if (e.message == "Unsupported ad type") {
        adListener.onFailure(AdError(3, "No Fill"))
    } else {
        adListener.onFailure(AdError(6, "Internal SDK Error"))
    }
    // A new id is generated here, so the exception event is not linked to the call's opportunity
    // event.
    val eventId = ULID.generate()
    val params=mutableMapOf<String, String>()
    // A null message is stored as the text "null" because toString is called on a nullable String.
    params["message"]=e.message.toString()
    analytics.logEvent(analyticsHelper.createEvent(eventId = eventId,
        type = EventType.EXCEPTION,
        params = params,
        userId = "",
        adUnitId = adRequestConfig.placement,
        appId = "",
        reqId = ""))
}

private fun DorvaDorMediationManager.logRequestEvent(
    eventId: String,
    type: EventType,
    adRequestConfig: AdRequestConfiguration,
    errorLog: String?,
) {
    val eventParams = mutableMapOf<String, String>()
    // The errorLog key is added only when a value is given; otherwise the event has empty params.
    errorLog?.let {
        eventParams["errorLog"] = it
    }

    analytics.logEvent(
        analyticsHelper.createEvent(
            eventId = eventId,
            type = type,
            params = eventParams,
            userId = "",
            adUnitId = adRequestConfig.placement,
            appId = "",
            reqId = "",
        ),
    )
}

private fun DorvaDorMediationManager.logErrorLog(
    eventId: String,
    adRequestConfig: AdRequestConfiguration,
    errorLog: String,
) {
    // Lookup failures are recorded as AD_REQUEST events whose errorLog holds the same code sent to
    // the listener, such as "2" for a missing placement.
    logRequestEvent(eventId, EventType.AD_REQUEST, adRequestConfig, errorLog)
}
