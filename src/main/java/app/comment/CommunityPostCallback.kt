/*
 * Turns a community post fetch response into listener calls: a present body goes to onPostLoaded,
 * and an empty body, reported with the no-content error's code and message, or a request error
 * with its own code and text goes to onPostFailed.
 */
package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommunityPostApiResponse
import retrofit2.Response

/** Handles a community post fetch response. */
class CommunityPostCallback(val actions: CommentActions) : ApiCallback<Response<CommunityPostApiResponse>>() {

    override fun onSuccess(response: Response<CommunityPostApiResponse>) {
        val body = response.body()

        if (body != null) {
            actions.listener.onPostLoaded(body)
        } else {
            val error = ErrorType.NO_CONTENT

            actions.listener.onPostFailed(error.code, error.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onPostFailed(code, error)
    }
}
