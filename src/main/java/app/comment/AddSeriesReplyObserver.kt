package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/** Result of posting a reply to a series comment: the body goes to onReplyAdded, a missing body or an error to onSeriesReplyAddFailed. */
class AddSeriesReplyObserver(val actions: CommentActions) : ApiCallback<Response<CommentReplyBody>>() {
    override fun onSuccess(response: Response<CommentReplyBody>) {
        val body = response.body()
        if (body != null) {
            actions.listener.onReplyAdded(body)
        } else {
            actions.listener.onSeriesReplyAddFailed(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onSeriesReplyAddFailed(code, error)
    }
}
