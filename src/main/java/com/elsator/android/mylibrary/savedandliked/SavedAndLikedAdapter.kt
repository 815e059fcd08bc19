/*
 * Builds Epoxy models for a three-column grid of saved or liked series from a UiState. The initial
 * state gets an empty-state placeholder and the offline state a section header. Success gets one
 * grid cell per Series, plus a load-more footer when more pages exist. The companion's span
 * functions make placeholder, header and footer full width and series cells one column wide.
 */
package com.elsator.android.mylibrary.savedandliked

import app.emptystate.EmptySavedLikedModel
import app.series.ui.GridSeriesModel
import app.series.ui.GridSeriesUiState
import app.loadmore.LoadMoreModel
import app.sectionheader.SectionHeaderModel
import com.airbnb.epoxy.TypedEpoxyController
import com.elsator.android.data.model.Series

class SavedAndLikedAdapter(
    private val onClickSeries: (Int, Series) -> Unit,
) : TypedEpoxyController<UiState>() {

    companion object {
        /**
         * The span functions ignore the spanCount they are given, so this must equal the grid's
         * column count, which the fragment sets to 3.
         */
        private const val MAX_SPAN = 3

        fun headerSpanSize(position: Int, totalItems: Int, spanCount: Int): Int {
            return MAX_SPAN
        }

        fun seriesSpanSize(position: Int, totalItems: Int, spanCount: Int): Int {
            return 1
        }

        fun footerSpanSize(position: Int, totalItems: Int, spanCount: Int): Int {
            return MAX_SPAN
        }

        fun emptyStateSpanSize(position: Int, totalItems: Int, spanCount: Int): Int {
            return MAX_SPAN
        }
    }

    override fun buildModels(data: UiState) {
        when (data) {
            UiState.InitialState -> {
                EmptySavedLikedModel(data.hashCode())
                    .spanSizeOverride(::emptyStateSpanSize)
                    .addTo(this)
            }

            is UiState.Error -> {
            }

            is UiState.NoNetwork -> {
                // The header's model ID comes from the previous state's hash.
                SectionHeaderModel(data.prevState.hashCode())
                    .spanSizeOverride(::headerSpanSize)
                    .addTo(this)
            }

            is UiState.Success -> {
                // filterIsInstance drops entries that are not Series, so index counts series only;
                // each cell's click passes that index and series to onClickSeries.
                data.series.filterIsInstance<Series>().forEachIndexed { index, series ->
                    GridSeriesModel(
                        data = GridSeriesUiState(series),
                        clickListener = { onClickSeries(index, series) }
                    )
                        .spanSizeOverride(::seriesSpanSize)
                        .addTo(this)
                }
                // The footer appears only while hasMore is true.
                if (data.hasMore) {
                    LoadMoreModel(data.hashCode())
                        .spanSizeOverride(::footerSpanSize)
                        .addTo(this)
                }
            }

            else -> {}
        }
    }
}
