package com.dorvador.sdk.mediation

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Everything one adapter needs for one ad unit load: the ad unit of the placement, its targeting,
 * size and the request's event id (the analytics request id).
 */
class MediationAdConfiguration(
    val context: Context,
    val sdk: SDK,
    val adUnitId: String,
    val placementId: String,
    val eventId: String,
    val eCPM: Double?,
    val ttl: Long,
    val adaptiveAdWidth: Int,
    val adaptiveAdHeight: Int,
    val isHeadersBinding: Boolean,
    val adTargeting: Map<String, String>?,
    val customFormatId: String? = null,
    val adSize: List<MediationAdSize>? = null,
    val pricePoints: List<PricePoint>? = null,
) {
    /**
     * An Ad Manager request carrying each targeting pair as custom targeting.
     */
    fun getAdRequest(adTargeting: Map<String, String>?): AdManagerAdRequest {
        val builder = AdManagerAdRequest.Builder()
        adTargeting?.forEach { (key, value) -> builder.addCustomTargeting(key, value) }
        return builder.build()
    }
}

/**
 * The targeting an adapter request is sent with, as logged with AD_REQUEST_ADAPTER events.
 */
fun MediationAdConfiguration.getAdRequestAsMap(adTargeting: Map<String, String>?): Map<String, String> {
    val map = mutableMapOf("ad_unit_id" to adUnitId)
    adTargeting?.let { map.putAll(it) }
    return map
}

/**
 * One network of the app's configuration: its app id (or app key) and adapter class.
 */
class MediationConfiguration(
    val id: String,
    val sdk: SDK,
    val adapterClassName: String = sdk.adapterClassName,
)

/**
 * The app's ask for an ad in one placement. Used as the key of the registered event listeners, so
 * the same instance must be handed to loadAd.
 */
class AdRequestConfiguration @JvmOverloads constructor(
    val placement: String,
    val yieldGroupBidPriceRange: ClosedFloatingPointRange<Double>? = null,
)

/** A banner size in dp, for the ad unit it was configured with. */
class MediationAdSize(val width: Int, val height: Int, val adUnitId: String)

/**
 * A bid price band: bids whose price point matches the pattern are worth eCpm.
 */
class PricePoint(
    @com.google.gson.annotations.SerializedName("price_points") val pricePoints: String,
    @com.google.gson.annotations.SerializedName("ecpm") val eCpm: Double,
)
