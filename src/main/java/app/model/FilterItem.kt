package app.model

import androidx.media3.common.TrackGroup

/**
 * One choice in the video quality sheet: its label, the height it plays at, and the track that
 * selecting it applies (index within trackGroup). The AUTO entry has no track.
 */
data class FilterItem(
    val title: String?,
    val quality: Int?,
    val trackGroup: TrackGroup? = null,
    val index: Int = 0,
) {
    companion object {
        /** The AUTO entry, labelled with the height now playing. */
        fun create(playingSize: Int): FilterItem = FilterItem("Auto (${playingSize}p)", playingSize)
    }
}
