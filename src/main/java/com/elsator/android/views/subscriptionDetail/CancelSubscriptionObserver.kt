/*
 * Turns the result of a subscription-cancel API call into listener callbacks: a non-null body goes
 * to onActionSucceeded, while API errors and null bodies, which Retrofit gives for non-2xx
 * replies, go to onLoadFailed.
 */
package com.elsator.android.views.subscriptionDetail

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class CancelSubscriptionObserver(private val presenter: SubscriptionDetailPresenter) :
    ApiCallback<Response<BasicResponse>>() {
    override fun onError(code: Int, message: String) {
        presenter.listener.onLoadFailed(code, message)
    }

    override fun onSuccess(t: Response<BasicResponse>) {
        when {
            t.body() != null -> presenter.listener.onActionSucceeded(t.body()!!)
            else -> with(ErrorType.NO_CONTENT) {
                presenter.listener.onLoadFailed(code, message)
            }
        }
    }
}
