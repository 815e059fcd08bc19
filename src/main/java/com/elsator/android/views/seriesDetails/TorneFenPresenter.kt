/*
 * Holds the listener that SeriesListObserver and SeriesUpdateObserver report to. TorneFenViewModel
 * creates it with itself as that listener.
 */
package com.elsator.android.views.seriesDetails

import app.billing.AppSettings
import app.json.adapters.SeriesCreateResponse

class TorneFenPresenter(
    val listener: TorneFenListener,
) : AppSettings() {

    interface TorneFenListener {
        fun onError(code: Int, message: String)
        fun onSeriesListLoaded(response: SeriesCreateResponse)
        fun onNetworkError(code: Int, message: String)
        fun onSeriesUpdated(response: SeriesCreateResponse)
    }
}
