package home.tabs

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.HomeAllResponse
import retrofit2.Response

/**
 * Home tabs observer - this is the callback which listens the response of the
 * observable api call of the tabs.
 *
 * @param fetcher [HomeTabsFetcher] instance
 */
class HomeTabsObserver(
    private val fetcher: HomeTabsFetcher
) : ApiCallback<Response<HomeAllResponse>>() {

    override fun onError(code: Int, message: String) {
        fetcher.listener.onError(code, message)
    }

    /**
     * body() is null for a 204 or an unsuccessful response; that case is turned into a NO_CONTENT
     * error rather than passed on.
     */
    override fun onNext(t: Response<HomeAllResponse>) {
        val response = t.body()
        if (response != null) {
            fetcher.listener.onSuccess(response)
        } else {
            val errorType = ErrorType.NO_CONTENT
            fetcher.listener.onError(
                errorType.code,
                errorType.message
            )
        }
    }
}
