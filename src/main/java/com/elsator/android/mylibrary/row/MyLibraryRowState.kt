package com.elsator.android.mylibrary.row

import app.series.ui.SeriesUiState

/**
 * What one library row shows: its series, or its empty message when it has none.
 */
sealed class MyLibraryRowState {
    abstract val rowType: String

    data class SeriesListState(
        override val rowType: String,
        val rowIndex: Int,
        val section: String,
        val series: List<SeriesUiState>
    ) : MyLibraryRowState()

    data class EmptyState(
        override val rowType: String,
        val message: String
    ) : MyLibraryRowState()
}
