package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommunityPostApiResponse
import retrofit2.Response

/** A page of a community post's comments: the body goes to onPostLoaded, a missing body or an error to onPostFailed. */
class CommunityCommentsObserver(val actions: CommentActions) : ApiCallback<Response<CommunityPostApiResponse>>() {
    override fun onSuccess(response: Response<CommunityPostApiResponse>) {
        val body = response.body()
        if (body != null) {
            actions.listener.onPostLoaded(body)
        } else {
            actions.listener.onPostFailed(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onPostFailed(code, error)
    }
}
