/*
 * Passes a fetched User to the listener through onUserLoaded. Transport errors and a null body
 * both go to onUserError, the null body with NO_CONTENT's code and message.
 */
package app.profile

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.User
import retrofit2.Response

internal class UserFetchCallback(
  private val requester: ProfileApiRequester,
) : ApiCallback<Response<User>>() {
  override fun onError(code: Int, message: String) {
    requester.listener.onUserError(code, message)
  }

  override fun onSuccess(t: Response<User>) {
    val body = t.body()
    if (body != null) {
      requester.listener.onUserLoaded(body)
    } else {
      ErrorType.NO_CONTENT.let { requester.listener.onUserError(it.code, it.message) }
    }
  }
}
