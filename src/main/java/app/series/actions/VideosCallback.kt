/*
 * Delivers a page of series videos to the repository's listener, or reports that the load failed.
 */
package app.series.actions

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.SeriesApiResponse

class VideosCallback(
    private val parent: SeriesRepository
) : ApiCallback<retrofit2.Response<SeriesApiResponse>>() {

    override fun onError(code: Int, message: String) {
        parent.listener.onVideosLoadFailed(code, message)
    }

    override fun onSuccess(item: retrofit2.Response<SeriesApiResponse>) {
        // Only a missing body is treated as failure, reported as NO_CONTENT. The HTTP status is
        // not checked.
        if (item.body() != null) parent.listener.onVideosLoaded(item.body()!!)
        else parent.listener.onVideosLoadFailed(
            ErrorType.NO_CONTENT.code,
            ErrorType.NO_CONTENT.message
        )
    }

}
