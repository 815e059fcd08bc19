package app.history

import com.elsator.android.data.model.Series

/**
 * Taps on a series of the watch history: i is its index in its row, parentPosition the row's.
 */
interface SeriesClickCallback {
    fun onSeriesClicked(series: Series, i: Int, parentPosition: Int)
}
