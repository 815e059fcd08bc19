/*
 * Forwards the result of a home feed request to the presenter's listener, reporting a missing body
 * as a NO_CONTENT error.
 */
package com.elsator.android.views.homeFragment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.HomeAllResponse
import retrofit2.Response

class HomeDataCallback(val presenter: HomePresenter) : ApiCallback<Response<HomeAllResponse>>() {

    override fun onError(code: Int, message: String) {
        presenter.listener.onHomeDataError(code,
            message)
    }

    override fun onSuccess(response: Response<HomeAllResponse>) {
        if (response.body() != null)
            presenter.listener.onHomeDataLoaded(response.body()!!)
        else {
            // Retrofit's body() is null for non-2xx responses, so any error status is reported
            // here with NO_CONTENT's code and message.
            val error = ErrorType.NO_CONTENT
            presenter.listener.onHomeDataError(error.code, error.message)
        }
    }

}
