/*
 * Delivers a refreshed series response to the listener through onSeriesRefreshed. Both failure
 * paths end in onSeriesError: transport errors pass on their own code and message, and a null body
 * passes NO_CONTENT's code and message.
 */
package app.profile

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response

internal class SeriesUpdateCallback(
  private val requester: ProfileApiRequester,
) : ApiCallback<Response<SeriesApiResponse>>() {
  override fun onError(code: Int, message: String) {
    requester.listener.onSeriesError(code, message)
  }

  override fun onSuccess(t: Response<SeriesApiResponse>) {
    val body = t.body()
    if (body != null) {
      requester.listener.onSeriesRefreshed(body)
    } else {
      ErrorType.NO_CONTENT.let { requester.listener.onSeriesError(it.code, it.message) }
    }
  }
}
