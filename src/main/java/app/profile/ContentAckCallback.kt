/*
 * Reports an acknowledgement request's outcome to the requester's listener. Any non-null
 * ContentItemResponse body counts as success, and its contents are not read. Transport errors and
 * a null body both go to onContentError, the null body with NO_CONTENT's code and message.
 */
package app.profile

import app.api.ApiCallback
import app.error.ErrorType
import app.json.adapters.ContentItemResponse
import retrofit2.Response

internal class ContentAckCallback(
  private val requester: ProfileApiRequester,
) : ApiCallback<Response<ContentItemResponse>>() {
  override fun onError(code: Int, message: String) {
    requester.listener.onContentError(code, message)
  }

  override fun onSuccess(t: Response<ContentItemResponse>) {
    if (t.body() != null) {
      requester.listener.onContentAcknowledged()
    } else {
      ErrorType.NO_CONTENT.let { requester.listener.onContentError(it.code, it.message) }
    }
  }
}
