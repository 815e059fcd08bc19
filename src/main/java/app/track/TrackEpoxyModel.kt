/*
 * Binds one TrackUiModel to a TrackView in an Epoxy list. The model id is the data's hash code, so
 * a change to any field gives a new id. bind maps uiState to the title's enabled flag and the card
 * border: Active has a white stroke, Loading has none, and Done keeps the width with a transparent
 * colour. A click passes the data to the callback.
 */
package app.track

import android.graphics.Color
import app.tracking.ImageLoader
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.onboarding.defaulttrack.ui.TrackUiState
import com.elsator.android.onboarding.defaulttrack.ui.TrackView

class TrackEpoxyModel(
    val data: TrackUiModel,
    val clickListener: (TrackUiModel) -> Unit
) : EpoxyModel<TrackView>(data.hashCode().toLong()) {

    override fun bind(view: TrackView) {
        view.run {
            val model = data
            with(binding) {
                tvTitle.text = model.title
                ImageLoader.loadWithPlaceholder(ivTrackImage, model.image)

                if (model.uiState == TrackUiState.Loading) {
                    tvTitle.isEnabled = false
                    cardView.strokeColor = Color.TRANSPARENT
                    cardView.strokeWidth = 0
                } else if (model.uiState == TrackUiState.Active) {
                    tvTitle.isEnabled = true
                    cardView.strokeColor = Color.WHITE
                    cardView.strokeWidth = resources.getDimensionPixelSize(R.dimen.white_border_width)
                } else if(model.uiState == TrackUiState.Done) {
                    tvTitle.isEnabled = false
                    cardView.strokeColor = Color.TRANSPARENT
                    cardView.strokeWidth = resources.getDimensionPixelSize(R.dimen.white_border_width)
                }

            }
        }

        view.setOnClickListener {
            clickListener(data)
        }
    }

    /**
     * Nothing is released here; the next bind replaces the click listener.
     */
    override fun unbind(view: TrackView) {
    }

    override fun getDefaultLayout(): Int {
        return R.layout.ui_track_item
    }
}
