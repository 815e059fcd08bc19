/*
 * Turns the outcome of a save or unsave request into calls on the card listener's listener, with
 * the action string passed along every time. A transport error forwards its own code and message.
 * A response without success status reports NO_CONTENT. A successful response calls onSearchQuery.
 */
package app.series

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class SaveUnSaveObserver(private val controller: SeriesCardListener, private val action: String) : ApiCallback<Response<BasicResponse>>() {
    override fun onError(code: Int, message: String) {
        controller.listener.onSeriesAction(code, message, action)
    }

    override fun onSuccess(response: Response<BasicResponse>) {
        if (response.isSuccessful) {
            controller.listener.onSearchQuery(action)
        } else {
            controller.listener.onSeriesAction(
                ErrorType.NO_CONTENT.code,
                ErrorType.NO_CONTENT.message, action
            )
        }
    }
}
