/*
 * Hands a non-null BasicResponse body to the requester's listener through onBasicResponse.
 * Transport errors and a null body both go to onBasicError, the null body with NO_CONTENT's code
 * and message.
 */
package app.profile

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

internal class BasicResponseCallback(
  private val requester: ProfileApiRequester,
) : ApiCallback<Response<BasicResponse>>() {
  override fun onError(code: Int, message: String) {
    requester.listener.onBasicError(code, message)
  }

  override fun onSuccess(t: Response<BasicResponse>) {
    val body = t.body()
    if (body != null) requester.listener.onBasicResponse(body)
    else ErrorType.NO_CONTENT.let { requester.listener.onBasicError(it.code, it.message) }
  }
}
