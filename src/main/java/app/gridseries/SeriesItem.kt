package app.gridseries

/**
 * One series of a library row, with whether its item_viewed event was sent.
 */
typealias SeriesItem = app.series.ui.SeriesUiState
