/*
 * Reports the result of a publish or unpublish request to the repository's listener, keeping the
 * requested action so that failures say which one failed.
 */
package app.series.actions

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.SeriesApiResponse

class PublishCallback(
    private val parent: SeriesRepository,
    private val action: String,
) : ApiCallback<retrofit2.Response<SeriesApiResponse>>() {

    override fun onError(code: Int, message: String) {
        parent.listener.onPublishFailed(code, message, action)
    }

    override fun onSuccess(item: retrofit2.Response<SeriesApiResponse>) {
        // Only a missing body counts as failure here, reported as NO_CONTENT. The HTTP status
        // itself is not checked.
        if (item.body() != null) parent.listener.onPublishSucceeded(item.body()!!)
        else parent.listener.onPublishFailed(
            ErrorType.NO_CONTENT.code,
            ErrorType.NO_CONTENT.message,
            action = action
        )
    }

}
