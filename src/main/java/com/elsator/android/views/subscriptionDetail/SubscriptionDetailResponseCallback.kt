/*
 * Routes a Retrofit BasicResponse result to the presenter's listener: a body goes to
 * onActionSucceeded, while a missing body or a failure goes to onLoadFailed.
 */
package com.elsator.android.views.subscriptionDetail

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class SubscriptionDetailResponseCallback(val presenter: SubscriptionDetailPresenter) : ApiCallback<Response<BasicResponse>>() {

    override fun onSuccess(response: Response<BasicResponse>) {
        val body = response.body()
        when (body) {
            // A missing body is reported with the NO_CONTENT code and message.
            null -> presenter.listener.onLoadFailed(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
            else -> presenter.listener.onActionSucceeded(body)
        }
    }

    override fun onFailure(code: Int, error: String) {
        // The code and error are forwarded unchanged.
        presenter.listener.onLoadFailed(code, error)
    }
}
