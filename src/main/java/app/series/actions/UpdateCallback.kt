/*
 * Delivers the result of a series update request to the repository's listener as update success or
 * update failure.
 */
package app.series.actions

import app.api.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response

class UpdateCallback(
    private val parent: SeriesRepository
) : ApiCallback<Response<SeriesApiResponse>>() {

    override fun onError(code: Int, message: String) {
        parent.listener.onUpdateFailed(code, message)
    }

    override fun onSuccess(item: Response<SeriesApiResponse>) {
        // An unsuccessful status and a missing body both fail with the response code and "empty
        // body". Only a present body from a successful response succeeds.
        if (!item.isSuccessful) parent.listener.onUpdateFailed(item.code(), "empty body")
        else if (item.body() == null) parent.listener.onUpdateFailed(item.code(), "empty body")
        else parent.listener.onUpdateSucceeded(item.body()!!)
    }

}
