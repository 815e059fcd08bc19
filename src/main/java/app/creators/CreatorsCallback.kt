/*
 * Turns the result of a creators-page request into calls on the presenter's listener: a returned
 * body goes to onCreatorsLoaded, and an empty body or an error goes to onLoadFailed.
 */
package app.creators

import app.api.ApiCallback
import app.error.ErrorType
import app.json.adapters.SeeAllCreatorsResponse
import retrofit2.Response

class CreatorsCallback(val presenter: CreatorsPresenter) : ApiCallback<Response<SeeAllCreatorsResponse>>() {

    override fun onSuccess(responses: Response<SeeAllCreatorsResponse>) {
        val response = responses.body()
        if (response != null) {
            presenter.listener.onCreatorsLoaded(response)
        } else {
            // An empty body is reported with NO_CONTENT's code and message.
            presenter.listener.onLoadFailed(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        presenter.listener.onLoadFailed(errorCode, errorMessage)
    }
}
