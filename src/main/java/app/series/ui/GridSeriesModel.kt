/*
 * Epoxy model that shows one series in the grid layout. On bind, it shows or hides the highlight
 * badge, loads the series image and passes view clicks to clickListener.
 */
package app.series.ui

import android.view.View
import app.tracking.ImageLoader
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.mylibrary.epoxy.GridSeriesView

/**
 * The Epoxy id is the series id, or the hash code of the series when that id is null.
 */
class GridSeriesModel(
        val data: GridSeriesUiState,
        val clickListener: () -> Unit
):EpoxyModel<GridSeriesView>((data.series.id ?: data.series.hashCode()).toLong()) {
    override fun getDefaultLayout(): Int {
        return R.layout.v_grid_series
    }

    override fun bind(view: GridSeriesView) {
        view.apply {
            val uiState = data

            // Both branches set visibility because a bound view may still show a badge from an
            // earlier series.
            if (uiState.series.isHighlighted) {
                binding.highlightBadge.visibility = View.VISIBLE
            } else {
                binding.highlightBadge.visibility = View.GONE
            }

            ImageLoader.loadWithDrawable(binding.ivImage, uiState.series.imageUrl)

            setOnClickListener { clickListener() }
        }
    }

    override fun unbind(view: GridSeriesView) {
        view.apply {

        }

    }

}
