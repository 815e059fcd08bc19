/*
 * Forwards the result of the notifications request to the repository's listener, and turns a
 * response with no body into an error.
 */
package app.notifications

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.NotificationCentreApiResponse
import retrofit2.Response

class NotificationsCallback(call: NotificationCentreRepository) :
    ApiCallback<Response<NotificationCentreApiResponse>>() {

    private val repository = call

    override fun onError(code: Int, message: String) {
        this.repository.valueTo.onError(code, message)
    }

    override fun onSuccess(t: Response<NotificationCentreApiResponse>) {
        // A null body is reported as a NO_CONTENT error instead of a success.
        t.body()?.let {
            this.repository.valueTo.onSuccess(it)
        } ?: kotlin.run {
            this.repository.valueTo.onError(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }
}
