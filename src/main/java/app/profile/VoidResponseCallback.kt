/*
 * Reports a request's outcome as onVoidSucceeded when the body is non-null. Transport errors and a
 * null body both go to onVoidError, the null body with NO_CONTENT's code and message.
 */
package app.profile

import app.api.ApiCallback
import app.error.ErrorType
import retrofit2.Response

internal class VoidResponseCallback(
  private val requester: ProfileApiRequester,
) : ApiCallback<Response<Any?>>() {
  override fun onError(code: Int, message: String) {
    requester.listener.onVoidError(code, message)
  }

  override fun onSuccess(t: Response<Any?>) {
    if (t.body() != null) {
      requester.listener.onVoidSucceeded()
    } else {
      ErrorType.NO_CONTENT.let { requester.listener.onVoidError(it.code, it.message) }
    }
  }
}
