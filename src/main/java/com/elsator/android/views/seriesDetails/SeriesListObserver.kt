/*
 * Receives the series list response and hands its body to the presenter's listener through
 * onSeriesListLoaded. A call error, or a response with no body, goes to onNetworkError instead,
 * and the missing body is reported as ErrorType.NO_CONTENT.
 */
package com.elsator.android.views.seriesDetails

import app.api.ApiCallback
import app.error.ErrorType
import app.json.adapters.SeriesCreateResponse

import retrofit2.Response

class SeriesListObserver(val presenter: TorneFenPresenter) :
    ApiCallback<Response<SeriesCreateResponse>>() {

    override fun onError(code: Int, message: String) {
        presenter.listener.onNetworkError(
            code, message
        )
    }

    override fun onSuccess(response: Response<SeriesCreateResponse>) {
        // isSuccessful is not checked here; Retrofit gives a null body for non-2xx responses, so
        // those also end in the NO_CONTENT branch.
        response.body()?.let { body ->
            presenter.listener.onSeriesListLoaded(
                response = body
            )
        } ?: run {
            // handle response with a null body
            presenter.listener.onNetworkError(
                code = ErrorType.NO_CONTENT.code,
                message = ErrorType.NO_CONTENT.message
            )
        }
    }


}
