package app.mapper

import app.database.entity.VideoEntity
import com.elsator.android.data.model.VideoContentUnit

/**
 * The uploads table's rows as the profile's video lists show them; the mapping itself is
 * app.database.mapper.ContentMapper's.
 */
object ContentMapper {
    fun toContentUnit(video: VideoEntity): VideoContentUnit =
        app.database.mapper.ContentMapper.toVideoContentUnit(video)
}

fun VideoEntity.toContentUnit(): VideoContentUnit = ContentMapper.toContentUnit(this)
