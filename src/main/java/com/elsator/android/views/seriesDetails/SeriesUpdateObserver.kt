/*
 * Receives the response of a series update and passes its body to onSeriesUpdated; failures go to
 * the listener's onError.
 */
package com.elsator.android.views.seriesDetails

import app.api.ApiCallback
import app.json.adapters.SeriesCreateResponse

import retrofit2.Response

class SeriesUpdateObserver(val presenter: TorneFenPresenter) :
    ApiCallback<Response<SeriesCreateResponse>>() {

    override fun onError(code: Int, message: String) {
        presenter.listener.onError(code, message)
    }

    override fun onSuccess(response: Response<SeriesCreateResponse>) {
        // Both a 2xx status and a body are required. Otherwise the HTTP status code is reported
        // with the fixed "empty body" message, even when the status itself is an error.
        if (response.isSuccessful && response.body() != null) {
            response.body()?.let { series ->
                presenter.listener.onSeriesUpdated(
                    response = series
                )
            }
        } else {
            presenter.listener.onError(response.code(), "empty body")
        }
    }


}
