/*
 * Reports an action request's outcome to the requester's listener. A non-null body calls
 * onActionSucceeded; transport errors and a null body both call onActionError, the latter with
 * NO_CONTENT's code and message.
 */
package app.profile

import app.api.ApiCallback
import app.error.ErrorType
import retrofit2.Response

internal class ActionResponseCallback(
  private val requester: ProfileApiRequester,
) : ApiCallback<Response<Any>>() {
  override fun onError(code: Int, message: String) {
    requester.listener.onActionError(code, message)
  }

  override fun onSuccess(t: Response<Any>) {
    if (t.body() != null) {
      requester.listener.onActionSucceeded()
    } else {
      ErrorType.NO_CONTENT.let { requester.listener.onActionError(it.code, it.message) }
    }
  }
}
