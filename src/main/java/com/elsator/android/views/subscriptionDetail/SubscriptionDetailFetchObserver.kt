/*
 * Delivers a fetched subscription detail to the presenter's listener: a non-null body goes to
 * showSubscriptionDetail, while API errors or a null body go to onEmptyStateError, so a failed
 * fetch shows as an empty-state error rather than a failed action.
 */
package com.elsator.android.views.subscriptionDetail

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import retrofit2.Response

class SubscriptionDetailFetchObserver(private val presenter: SubscriptionDetailPresenter) :
    ApiCallback<Response<SubscriptionDetailApiResponse>>() {
    override fun onError(code: Int, message: String) {
        presenter.listener.onEmptyStateError(code, message)
    }

    override fun onSuccess(t: Response<SubscriptionDetailApiResponse>) {
        when {
            t.body() != null -> presenter.listener.showSubscriptionDetail(t.body()!!)
            else -> with(ErrorType.NO_CONTENT) {
                presenter.listener.onEmptyStateError(code, message)
            }
        }
    }
}
