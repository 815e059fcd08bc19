/*
 * Holds one Series as the state for a GridSeriesModel cell.
 */
package app.series.ui

import com.elsator.android.data.model.Series

data class GridSeriesUiState(
        val series: Series
)
