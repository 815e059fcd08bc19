/*
 * Delivers a fetched ContentItemResponse to the listener through onContentLoaded. Both failure
 * paths end in onDetailError: transport errors pass on their own code and message, and a null body
 * passes NO_CONTENT's code and message.
 */
package app.profile

import app.api.ApiCallback
import app.error.ErrorType
import app.json.adapters.ContentItemResponse
import retrofit2.Response

internal class ContentDetailCallback(
  private val requester: ProfileApiRequester,
) : ApiCallback<Response<ContentItemResponse>>() {
  override fun onError(code: Int, message: String) {
    requester.listener.onDetailError(code, message)
  }

  override fun onSuccess(t: Response<ContentItemResponse>) {
    val body = t.body()
    if (body != null) {
      requester.listener.onContentLoaded(body)
    } else {
      ErrorType.NO_CONTENT.let { requester.listener.onDetailError(it.code, it.message) }
    }
  }
}
