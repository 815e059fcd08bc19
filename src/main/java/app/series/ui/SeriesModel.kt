/*
 * Epoxy model that shows one series in the list layout. On bind, it shows or hides the highlight
 * badge, loads the image and passes view clicks to clickListener. On unbind, it clears the state's
 * eventSent flag.
 */
package app.series.ui

import android.view.View
import app.tracking.ImageLoader
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.mylibrary.epoxy.SeriesView

/**
 * The id falls back to the hash code of the whole SeriesUiState when the series has no id.
 */
class SeriesModel(
    val data: SeriesUiState,
    val clickListener: () -> Unit,
):EpoxyModel<SeriesView>((data.series.id ?: data.hashCode()).toLong()) {
    override fun getDefaultLayout(): Int {
        return R.layout.v_series
    }

    override fun bind(view: SeriesView) {
        view.apply {
            val uiState = data

            if (uiState.series.isHighlighted) {
                binding.highlightBadge.visibility = View.VISIBLE
            } else {
                binding.highlightBadge.visibility = View.GONE
            }

            ImageLoader.loadWithDrawable(binding.ivImage, uiState.series.imageUrl)

            setOnClickListener { clickListener() }
        }
    }

    override fun unbind(view: SeriesView){
        view.apply {
            data.eventSent = false
        }
    }

}
