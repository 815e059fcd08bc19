/*
 * Emits the series on the library bus, flagged true only when the action is exactly "save".
 */
package app.player

import com.elsator.android.data.model.Series

suspend fun VideoPlayerFragment.saveSeries(
    actionUrl: String,
    series: Series
) {
    if (actionUrl == "save") {
        libraryEventBus.mutableEvents.emit(Pair(series, true))
    } else {
        libraryEventBus.mutableEvents.emit(Pair(series, false))
    }
}
