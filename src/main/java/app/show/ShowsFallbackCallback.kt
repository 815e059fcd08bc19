/*
 * Forwards outcomes to the parent request's listener exactly as ShowsApiCallback does. Failures
 * keep their code and message, and a non-null body goes to onShowsLoaded.
 */
package app.show

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.ShowApiResponse
import retrofit2.Response

class ShowsFallbackCallback(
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
            // An empty body is reported as no content
            parent.listener.onLoadError(
                ErrorType.NO_CONTENT.code,
                ErrorType.NO_CONTENT.message
            )
        }
    }
}
