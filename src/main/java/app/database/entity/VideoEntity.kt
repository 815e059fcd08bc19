/*
 * Room entity for the videos table that records one video upload, with its status, progress, local
 * paths and series details. A no-argument constructor fills in defaults.
 */
package app.database.entity

import androidx.room.Entity
import app.model.UploadState

@Entity(tableName = "videos")
data class VideoEntity(
    var id: Int,
    var remoteId: Int,
    var awsTransferId: Int,
    var title: String?,
    var slug: String?,
    var image: String?,
    var videoStatus: UploadState?,
    var videoLocalUrl: String?,
    var imageLocalUrl: String?,
    var uploadPercentage: Int,
    var raw: String?,
    var uploadAttemp: Int,
    var timestamp: Long,
    var seriesSlug: String?,
    var seriesTitle: String?,
    var seriesId: Int?,
    var sUserId: Int
) {
    /**
     * Defaults: remoteId and awsTransferId are -1, seriesId is 0 rather than null, counters and
     * timestamp are 0, and the rest are null.
     */
    constructor() : this(
        id = 0,
        remoteId = -1,
        awsTransferId = -1,
        title = null,
        slug = null,
        image = null,
        videoStatus = null,
        videoLocalUrl = null,
        imageLocalUrl = null,
        uploadPercentage = 0,
        raw = null,
        uploadAttemp = 0,
        timestamp = 0,
        seriesSlug = null,
        seriesTitle = null,
        seriesId = 0,
        sUserId = 0
    )
}
