/*
 * Delivers the result of a series request to the repository's listener, either as a loaded series
 * or as a load failure.
 */
package app.series.actions

import app.api.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse

class SeriesLoadCallback(
    private val parent: SeriesRepository
) : ApiCallback<retrofit2.Response<SeriesApiResponse>>() {

    override fun onError(code: Int, message: String) {
        parent.listener.onSeriesLoadFailed(code, message)
    }

    override fun onSuccess(item: retrofit2.Response<SeriesApiResponse>) {
        // An unsuccessful status and a missing body both fail with the response's own code and
        // "empty body". Only a non-null body from a successful response is loaded.
        if (!item.isSuccessful) parent.listener.onSeriesLoadFailed(item.code(), "empty body")
        else if (item.body() == null) parent.listener.onSeriesLoadFailed(item.code(), "empty body")
        else parent.listener.onSeriesLoaded(item.body()!!)
    }

}
