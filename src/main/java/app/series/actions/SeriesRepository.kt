/*
 * Holds the listener that the package's API callbacks report to. It inherits from AppSettings the
 * context, language, apiService and disposables that SeriesPresenter uses.
 */
package app.series.actions

import app.billing.AppSettings
import app.json.adapters.VideoCreateResponse
import com.elsator.android.data.model.SeriesApiResponse

class SeriesRepository(
    val listener: SeriesCallback
) : AppSettings() {

    /**
     * Results come in success and failure pairs for each kind of request. Failures carry a code
     * and a message, and publish failures also carry the action.
     */
    interface SeriesCallback {
        fun onSeriesLoaded(response: SeriesApiResponse)
        fun onSeriesLoadFailed(code: Int, message: String)

        fun onVideosLoaded(response: SeriesApiResponse)
        fun onVideosLoadFailed(code: Int, message: String)

        fun onActionSucceeded(response: VideoCreateResponse)
        fun onActionFailed(code: Int, message: String)

        fun onPublishSucceeded(response: SeriesApiResponse)
        fun onPublishFailed(code: Int, message: String, action: String)

        fun onUpdateSucceeded(response: SeriesApiResponse)
        fun onUpdateFailed(code: Int, message: String)
    }
}
