package app.database.mapper

import app.api.ApiClient
import app.database.entity.VideoEntity
import com.elsator.android.data.model.VideoContentUnit

/**
 * Converts between a stored upload (VideoEntity) and the unit the screens show. The server's unit
 * is kept as JSON in the row's raw column; the upload's own progress lives in the other columns.
 */
object ContentMapper {

    /**
     * The unit from raw when the row has one, else built from the row's columns; either way the
     * upload state, local files, progress and attempts come from the row.
     */
    fun toVideoContentUnit(video: VideoEntity): VideoContentUnit {
        val unit = video.raw?.takeIf { it.isNotBlank() }
            ?.let { ApiClient.getGson().fromJson(it, VideoContentUnit::class.java) }
            ?: VideoContentUnit(id = video.remoteId, slug = video.slug, image = video.image, title = video.title)
        unit.slug = unit.slug ?: video.slug
        unit.videoStatus = video.videoStatus
        unit.videoLocalUrl = video.videoLocalUrl
        unit.imageLocalUrl = video.imageLocalUrl
        unit.uploadPercentage = video.uploadPercentage
        unit.uploadAttemp = video.uploadAttemp
        unit.timestamp = video.timestamp
        unit.awsTransferId = video.awsTransferId
        return unit
    }

    /**
     * A new row (id 0) for the unit, with the unit itself kept as raw JSON.
     */
    fun toVideoEntity(unit: VideoContentUnit): VideoEntity {
        val video = VideoEntity()
        video.remoteId = unit.id ?: -1
        video.awsTransferId = unit.awsTransferId
        video.title = unit.title
        video.slug = unit.slug
        video.image = unit.image
        video.videoStatus = unit.videoStatus
        video.videoLocalUrl = unit.videoLocalUrl
        video.imageLocalUrl = unit.imageLocalUrl
        video.uploadPercentage = unit.uploadPercentage
        video.raw = ApiClient.getGson().toJson(unit)
        video.uploadAttemp = unit.uploadAttemp
        video.timestamp = unit.timestamp
        video.seriesSlug = unit.series?.slug
        video.seriesId = unit.series?.id
        return video
    }
}
