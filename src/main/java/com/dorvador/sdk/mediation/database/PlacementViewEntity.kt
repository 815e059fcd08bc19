package com.dorvador.sdk.mediation.database

/**
 * One row of table placement. id 0 lets SQLite assign the id; adapters holds the placement's
 * networks, comma separated.
 */
data class PlacementViewEntity(
    val id: Long = 0,
    val placementId: String?,
    val viewCount: Int,
    val adapters: String?,
)
