/*
 * Holds the display data for one track tile. The hand-written equals and hashCode use the same
 * five fields a data class would, so TrackEpoxyModel's id, taken from hashCode, changes whenever
 * any field changes, including uiState or isSelected.
 */
package app.track

import com.elsator.android.onboarding.defaulttrack.ui.TrackUiState

data class TrackUiModel(
    val id: Int,
    val title: String,
    val image: String,
    val isSelected: Boolean,
    val uiState: TrackUiState,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackUiModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (image != other.image) return false
        if (isSelected != other.isSelected) return false
        if (uiState != other.uiState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + uiState.hashCode()
        return result
    }

}
