/*
 * Sends the result of a series request to the owner's listener. A non-null SeriesApiResponse body
 * goes to onSeriesLoaded.
 */
package com.elsator.android.views.videoCreator

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response

internal class SeriesCallback(
    private val owner: VideoCreatorCallbacks
) : ApiCallback<Response<SeriesApiResponse>>() {

    override fun onSuccess(response: Response<SeriesApiResponse>) {
        val body = response.body()
        if (body != null) {
            owner.listener.onSeriesLoaded(body)
        } else {
            // A reply with no body is reported with the NO_CONTENT code and message rather than
            // the HTTP status.
            owner.listener.onSeriesError(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

    override fun onFailure(code: Int, message: String) {
        owner.listener.onSeriesError(code, message)
    }
}
