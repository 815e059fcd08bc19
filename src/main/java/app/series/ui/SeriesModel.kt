package app.series.ui

import android.view.View
import app.tracking.ImageLoader
import com.airbnb.epoxy.p_2
import com.elsator.android.R
import com.elsator.android.mylibrary.epoxy.SeriesView

class SeriesModel(
    val data: SeriesUiState,
    val clickListener: () -> Unit,
):p_2<SeriesView>((data.series.id ?: data.hashCode()).toLong()) {
    override fun b(): Int {
        return R.layout.v_series
    }

    override fun a(view: SeriesView) {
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

    override fun d(view: SeriesView){
        view.apply {
            // Mutates the shared state object, so the reset is seen by everything holding this
            // data.
            data.eventSent = false
        }
    }

}
