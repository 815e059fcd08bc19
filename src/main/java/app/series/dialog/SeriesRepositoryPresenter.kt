/*
 * Holds the listener that the picker's three response observers report to, each observer through
 * its own pair of callbacks.
 */
package app.series.dialog

import app.billing.AppSettings
import com.elsator.android.data.model.SeriesApiResponse
import app.json.adapters.SeriesCreateResponse

/** The profile's series picker's requests; every result goes to listener. */
class SeriesRepositoryPresenter(val listener: SeriesCallback) : AppSettings() {

    /**
     * ProfileSeriesObserver uses onSeriesListLoaded/onError, CreateSeriesObserver
     * onSeriesResponse/onFailure, SeriesCategoriesObserver onSubmitResponse/onWarning.
     */
    interface SeriesCallback {
        fun onSeriesListLoaded(response: SeriesApiResponse)
        fun onSeriesResponse(response: SeriesApiResponse)
        fun onWarning(code: Int, message: String)
        fun onSubmitResponse(response: SeriesCreateResponse)
        fun onError(code: Int, message: String)
        fun onFailure(code: Int, message: String)
    }
}
