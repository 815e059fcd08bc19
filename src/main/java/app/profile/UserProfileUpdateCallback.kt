/*
 * Applies a follow or unfollow response. It updates the requester's user with the new following
 * count, saves that user to AppPrefs, and tells the listener along with the source. On any failure
 * the listener gets the original user and source back.
 */
package app.profile

import app.api.ApiCallback
import app.error.ErrorType
import app.prefs.AppPrefs
import com.elsator.android.data.model.User
import app.json.adapters.FollowUnfollowResponse
import retrofit2.Response

internal class UserProfileUpdateCallback(
  private val requester: ProfileApiRequester,
  private val source: String,
  private val user: User,
) : ApiCallback<Response<FollowUnfollowResponse>>() {
  override fun onError(code: Int, message: String) {
    requester.listener.onUserUpdateError(code, message, user, source)
  }

  override fun onSuccess(t: Response<FollowUnfollowResponse>) {
    val body = t.body()
    if (body != null) {
      // Clamps the count to zero or more: null gives 0, -3 gives 0, and 5 stays 5.
      val followingCount = body.nFollowing ?: 0
      val nFollowing = if (followingCount >= 0) followingCount else 0
      requester.user?.setFollowing(nFollowing)
      // Nothing is saved and the listener is not called when requester.user is null. A null
      // body.user throws here.
      requester.user?.let {
        AppPrefs.saveUser(it)
        requester.listener.onUserUpdated(body.user!!, source)
      }
    } else {
      ErrorType.NO_CONTENT.let {
        requester.listener.onUserUpdateError(it.code, it.message, user, source)
      }
    }
  }
}
