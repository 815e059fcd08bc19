/*
 * Handles the result of one follow or unfollow request and passes it to the presenter's listener.
 * When the response has a body, it stores the returned following count on the current user and
 * then reports success. A missing body or a failed call becomes an error that carries the original
 * user and type.
 */
package app.follow.ui

import app.api.ApiCallback
import app.error.ErrorType
import app.json.adapters.FollowUnfollowResponse
import app.prefs.AppPrefs
import com.elsator.android.data.model.User
import retrofit2.Response

class FollowUnfollowCallback(val presenter: FollowPresenter, val type: String, val user: User) : ApiCallback<Response<FollowUnfollowResponse>>() {

    override fun onError(code: Int, message: String) {
        presenter.listener.onFollowUnfollowError(code, message, user, type)
    }

    override fun onSuccess(response: Response<FollowUnfollowResponse>) {
        if (response.body() != null) {

            // Store the returned following count on the current user, never below zero
            val nFollowing = response.body()?.nFollowing ?: 0
            presenter.user?.nFollowing = if (nFollowing >= 0) nFollowing else 0
            if (presenter.user != null) {
                AppPrefs.saveUser(presenter.user!!)
            }

            // Reports the user from the response body, not the one this callback was built with.
            presenter.listener.onFollowUnfollowSuccess(response.body()?.user!!, type)
        } else {
            presenter.listener.onFollowUnfollowError(
                ErrorType.NO_CONTENT.code,
                ErrorType.NO_CONTENT.message, user, type

            )
        }
    }
}
