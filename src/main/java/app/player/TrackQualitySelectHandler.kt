/*
 * Applies a quality picked from the track list. It shows a toast naming the quality, overrides the
 * player's track selection with the filter's track group and index, logs a video_track_selected
 * event and closes the bottom sheet held in dialog.
 */
package app.player

import android.widget.Toast
import androidx.media3.common.TrackSelectionOverride
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import kotlin.jvm.internal.Ref
import app.model.FilterItem

internal class TrackQualitySelectHandler(val fragment: VideoPlayerFragment, val dialog: Ref.ObjectRef<*>) :
    (FilterItem?) -> Unit {
    override fun invoke(filter: FilterItem?) {
        // A null filter throws here; a null trackGroup or fragment.series throws at its own
        // non-null assertion further down.
        val selectedFilter = filter!!
        fragment.showToast(
            Toast.LENGTH_SHORT,
            fragment.getString(R.string.track_quality, selectedFilter.quality)
        )
        fragment.binding.videoPlayer.setTrackSelectionOverride(
            TrackSelectionOverride(
                selectedFilter.trackGroup!!,
                selectedFilter.index
            )
        )

        // The dialog is dismissed only after this event is sent, and dialog.element must hold a
        // BottomSheetDialog or the cast throws.
        fragment.createSeriesEvent(
            fragment.series!!,
            "video_track_selected"
        )
            .addProperty("track_quality", selectedFilter.quality.toString())
            .addProperty("auto_play_type", fragment.autoPlayType).send()

        (dialog.element as BottomSheetDialog).dismiss()
    }
}
