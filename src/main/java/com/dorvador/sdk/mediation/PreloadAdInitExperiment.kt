package com.dorvador.sdk.mediation

import com.dorvador.sdk.mediation.database.PlacementViewDao
import com.dorvador.sdk.mediation.database.PlacementViewEntity

/**
 * The "preloadAdOnInitExperiment": every ad request counts one view of its placement; at start the
 * experiment's placementCount most viewed placements are preloaded.
 */
internal class PreloadAdInitExperiment(
    private val dao: PlacementViewDao,
    private val findPlacement: (String) -> Placement?,
) {

    /**
     * The first view of a placement inserts its row with count 1 and its networks; later views add
     * one.
     */
    suspend fun updatePlacementViewCount(placementId: String, experiment: Experiment) {
        if (dao.doesPlacementExist(placementId) == true) {
            dao.incrementViewCount(placementId)
        } else {
            val adapters = findPlacement(placementId)?.adUnits?.map { it.sdk.name }?.distinct()?.joinToString(",")
            dao.insert(PlacementViewEntity(placementId = placementId, viewCount = 1, adapters = adapters))
        }
    }

    suspend fun placementsToPreload(experiment: Experiment): List<String> =
        if (experiment.placementCount > 0) dao.getTopPlacements(experiment.placementCount) else emptyList()
}
