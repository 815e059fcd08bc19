/*
 * Checks that a configuration is loaded and that it holds the requested placement, then delegates
 * to preloadAdForPlacement. If either is missing, the preload ends and an error goes to the
 * listener, if there is one.
 */
package com.dorvador.sdk.mediation

internal suspend fun DorvaDorMediationManager.preloadAd(
    request: AdRequestConfiguration,
    listener: AdsCacheEventListener?
) {
    val config = adConfiguration
    if (config == null) {
        listener?.onFailure(AdError(1, "Config not found"))
        return
    }

    val placement = findPlacementById(config, request.placement)
    if (placement == null) {
        listener?.onFailure(AdError(2, "Placement not found"))
        return
    }

    preloadAdForPlacement(request, listener, placement)
}
