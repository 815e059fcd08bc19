/*
 * Delivers the result of a single-user request to the presenter's listener: a returned user goes
 * to onUserUpdated, and an empty body or an error goes to onUserActionFailed.
 */
package app.creators

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.User
import retrofit2.Response

class UserCallback(val presenter: CreatorsPresenter) : ApiCallback<Response<User>>() {

    override fun onSuccess(responses: Response<User>) {
        val response = responses.body()
        if (response != null) {
            presenter.listener.onUserUpdated(response)
        } else {
            // An empty body is reported with NO_CONTENT's code and message, which the fragment
            // shows as a toast.
            presenter.listener.onUserActionFailed(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        presenter.listener.onUserActionFailed(errorCode, errorMessage)
    }
}
