package com.dorvador.sdk.mediation.database

/**
 * Views counted per placement (table placement), for the preload-on-init experiment.
 */
interface PlacementViewDao {
    suspend fun doesPlacementExist(placementId: String?): Boolean?

    suspend fun insert(placementViewEntity: PlacementViewEntity): Long

    suspend fun incrementViewCount(placementId: String?)

    suspend fun getTopPlacements(limit: Int): List<String>
}
