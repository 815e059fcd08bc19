/*
 * Reports success for a request tied to a target id and a name, echoing both back through
 * onNamedSucceeded. The two failure paths differ: transport errors go to onBasicError without the
 * name, while a null body goes to onNamedError with NO_CONTENT's code and message plus the name.
 */
package app.profile

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

internal class NamedBasicResponseCallback(
  private val requester: ProfileApiRequester,
  private val targetId: Int,
  private val name: String,
) : ApiCallback<Response<BasicResponse>>() {
  override fun onError(code: Int, message: String) {
    requester.listener.onBasicError(code, message)
  }

  override fun onSuccess(t: Response<BasicResponse>) {
    val body = t.body()
    if (body != null) {
      requester.listener.onNamedSucceeded(targetId, name)
    } else {
      ErrorType.NO_CONTENT.let { requester.listener.onNamedError(it.code, it.message, name) }
    }
  }
}
