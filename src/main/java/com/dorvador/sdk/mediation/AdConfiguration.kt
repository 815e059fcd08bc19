package com.dorvador.sdk.mediation

import com.google.gson.annotations.SerializedName

/**
 * The mediation configuration the app starts the SDK with: the networks, the placements with their
 * ad units in waterfall order, and the SDK switches.
 */
class AdConfiguration(
    @SerializedName("config") val config: SdkConfig = SdkConfig(),
    @SerializedName("networks") val networks: List<NetworkConfig> = emptyList(),
    @SerializedName("placements") val placements: List<Placement> = emptyList(),
) {
    fun findPlacementById(id: String): Placement? = placements.firstOrNull { it.id == id }
}

class SdkConfig(
    @SerializedName("load_ad_sequential") val loadAdSequential: Boolean? = null,
    @SerializedName("enable_backfill_ad_request_on_ad_impression") val enableBackfillAdRequestOnAdImpression: Boolean = false,
    @SerializedName("ad_load_timeout_ms") val adLoadTimeoutMs: Long = 30_000,
    @SerializedName("experiments") val experiments: List<Experiment>? = null,
)

/**
 * "preloadAdOnInitExperiment" counts the views of each placement and preloads the placementCount
 * most viewed ones when the SDK starts.
 */
class Experiment(
    @SerializedName("id") val id: String,
    @SerializedName("placement_count") val placementCount: Int = 0,
)

class NetworkConfig(
    @SerializedName("sdk") val sdk: SDK,
    @SerializedName("app_id") val appId: String = "",
)

class Placement(
    @SerializedName("id") val id: String,
    @SerializedName("ad_units") val adUnits: List<PlacementAdUnit> = emptyList(),
)

/**
 * One entry of a placement's waterfall. Lower priority values are tried first.
 */
class PlacementAdUnit(
    @SerializedName("sdk") val sdk: SDK,
    @SerializedName("ad_type") val adType: AdType,
    @SerializedName("ad_unit_id") val adUnitId: String,
    @SerializedName("priority") val priority: Double = 0.0,
    @SerializedName("ad_type_priority") val adTypePriority: Double = 0.0,
    @SerializedName("ecpm") val eCPM: Double? = null,
    @SerializedName("ttl") val ttl: Long = 3_600_000,
    @SerializedName("adaptive_width") val adaptiveAdWidth: Int = 0,
    @SerializedName("adaptive_height") val adaptiveAdHeight: Int = 0,
    @SerializedName("header_bidding") val isHeadersBinding: Boolean = false,
    @SerializedName("targeting") val adTargeting: Map<String, String>? = null,
    @SerializedName("custom_format_id") val customFormatId: String? = null,
    @SerializedName("price_points") val pricePoints: List<PricePoint>? = null,
)
