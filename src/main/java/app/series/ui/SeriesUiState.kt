/*
 * Holds one Series for SeriesModel, plus an eventSent flag that unbind clears.
 */
package app.series.ui

import com.elsator.android.data.model.Series

data class SeriesUiState(
        val series: Series,
        var eventSent: Boolean = false
)
