package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

/**
 * Callback for report actions that delivers success or error state to the owning presenter.
 *
 * @property actions The [CommentActions] instance that owns this callback.
 */
class ReportCallback(val actions: CommentActions) : ApiCallback<Response<BasicResponse>>() {
    override fun onSuccess(response: Response<BasicResponse>) {
        // Success needs a non-null message in the body, and onReported gets that text; a body
        // without one becomes a NO_CONTENT failure.
        if (response.body()?.message != null) {
            actions.listener.onReported(response.body()?.message!!)
        } else {
            val error = ErrorType.NO_CONTENT

            actions.listener.onReportFailed(error.code, error.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onReportFailed(code, error)
    }
}
