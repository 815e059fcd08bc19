package app.model

import androidx.media3.common.TrackGroup

/**
 * One choice in the video quality sheet: its label, the height it plays at, and the track that
 * selecting it applies (index within trackGroup). The AUTO entry has no track.
 */
data class FilterItem(
    val title: String?,
    val quality: Int?,
    var trackGroup: TrackGroup? = null,
    var index: Int = 0,
) {
    /** The sheet's group for this choice: no size is AUTO, 720 and up the highest, below it data saver. */
    fun getQualityEnum(): VideoQuality = when {
        quality == null || quality <= 0 -> VideoQuality.AUTO
        quality >= 720 -> VideoQuality.HIGHEST_PICTURE_QUALITY
        else -> VideoQuality.DATA_SAVER
    }

    companion object {
        /** The AUTO entry, labelled with the height now playing. */
        fun create(type: Int): FilterItem = FilterItem("Auto (${type}p)", type)
    }
}
