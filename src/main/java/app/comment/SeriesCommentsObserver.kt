package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/** A page of a series' comments: the body goes to onReplyDeleted, a missing body or an error to onDeleteFailed, as the dialog reads them. */
class SeriesCommentsObserver(val actions: CommentActions) : ApiCallback<Response<CommentReplyBody>>() {
    override fun onSuccess(response: Response<CommentReplyBody>) {
        val body = response.body()
        if (body != null) {
            actions.listener.onReplyDeleted(body)
        } else {
            actions.listener.onDeleteFailed(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onDeleteFailed(code, error)
    }
}
