/*
 * Passes a VideoContentUnitsApiResponse to the listener through onContentUnitsLoaded. Transport
 * errors and a null body both go to onContentUnitsError, the null body with NO_CONTENT's code and
 * message.
 */
package app.profile

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import retrofit2.Response

internal class VideoContentUnitsCallback(
  private val requester: ProfileApiRequester,
) : ApiCallback<Response<VideoContentUnitsApiResponse>>() {
  override fun onError(code: Int, message: String) {
    requester.listener.onContentUnitsError(code, message)
  }

  override fun onSuccess(t: Response<VideoContentUnitsApiResponse>) {
    val body = t.body()
    if (body != null) {
      requester.listener.onContentUnitsLoaded(body)
    } else {
      ErrorType.NO_CONTENT.let { requester.listener.onContentUnitsError(it.code, it.message) }
    }
  }
}
