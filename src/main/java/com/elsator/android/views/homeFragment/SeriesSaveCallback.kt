/*
 * Reports the outcome of a series save or unsave request to the presenter's listener. Each report
 * is tagged with the action string the callback was built with.
 */
package com.elsator.android.views.homeFragment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class SeriesSaveCallback(val presenter: HomePresenter, val action: String) :
    ApiCallback<Response<BasicResponse>>() {

    override fun onError(code: Int, message: String) {
        presenter.listener.onSeriesSaveError(code,
            message,
            action)
    }

    override fun onSuccess(response: Response<BasicResponse>) {
        // Only the HTTP status is checked and the body is never read. A non-2xx status is reported
        // with NO_CONTENT's code and message rather than its own.
        if (response.isSuccessful) presenter.listener.onSeriesSaved(action)
        else {
            val error = ErrorType.NO_CONTENT
            presenter.listener.onSeriesSaveError(error.code,
                error.message,
                action)
        }
    }

}
