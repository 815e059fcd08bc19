/*
 * Turns the result of a follower list request into a loaded or error call on the presenter's
 * listener.
 */
package app.follow.ui

import app.api.ApiCallback
import app.error.ErrorType
import app.json.adapters.SeeAllCreatorsResponse
import retrofit2.Response

class FollowersCallback(val presenter: FollowPresenter) : ApiCallback<Response<SeeAllCreatorsResponse>>() {

    override fun onError(code: Int, message: String) {
        presenter.listener.onFollowersError(code, message)
    }

    override fun onSuccess(response: Response<SeeAllCreatorsResponse>) {
        // A response without a body is reported as a NO_CONTENT error rather than as an empty
        // page.
        if (response.body() != null) {
            presenter.listener.onFollowersLoaded(response.body()!!)
        } else {
            presenter.listener.onFollowersError(
                ErrorType.NO_CONTENT.code,
                ErrorType.NO_CONTENT.message

            )
        }
    }
}
