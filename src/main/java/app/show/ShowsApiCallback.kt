/*
 * Passes results to the ShowsApiRequest's listener. Failures keep their code and message, and a
 * success with a null body is reported as a NO_CONTENT load error instead of a load.
 */
package app.show

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.ShowApiResponse
import retrofit2.Response

class ShowsApiCallback(
    private val parent: ShowsApiRequest
) : ApiCallback<Response<ShowApiResponse>>() {

    override fun onFailure(code: Int, message: String) {
        parent.listener.onLoadError(code, message)
    }

    override fun onSuccess(t: Response<ShowApiResponse>) {
        val response = t.body()

        if (response != null) {
            parent.listener.onShowsLoaded(response)
        } else {
            parent.listener.onLoadError(
                ErrorType.NO_CONTENT.code,
                ErrorType.NO_CONTENT.message
            )
        }
    }
}
