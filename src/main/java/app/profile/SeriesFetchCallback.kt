/*
 * Delivers a fetched series response to the listener through onSeriesLoaded, and otherwise reports
 * onSeriesFailed.
 */
package app.profile

import app.api.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response

internal class SeriesFetchCallback(
  private val requester: ProfileApiRequester,
) : ApiCallback<Response<SeriesApiResponse>>() {
  override fun onError(code: Int, message: String) {
    requester.listener.onSeriesFailed(code, message)
  }

  override fun onSuccess(t: Response<SeriesApiResponse>) {
    // Also needs a 2xx status. A 404 response, for example, reports onSeriesFailed(404, "empty
    // body") whatever its body.
    if (t.isSuccessful && t.body() != null) {
      requester.listener.onSeriesLoaded(t.body()!!)
    } else {
      requester.listener.onSeriesFailed(t.code(), "empty body")
    }
  }
}
