/*
 * Passes the result of the home request to the adapter's listener. A body goes to onHomeLoaded,
 * while a failed call or a missing body becomes onNetworkError, the latter with the NO_CONTENT
 * code and message.
 */
package com.elsator.android.views.mivaVik

import app.api.ApiCallback
import com.elsator.android.data.model.HomeAllResponse
import app.error.ErrorType
import retrofit2.Response

class HomeAllResponseCallback(private val viewModel: CategoryListenerAdapter) :
    ApiCallback<Response<HomeAllResponse>>() {
    override fun onError(errorCode: Int, message: String) {
        viewModel.listener.onNetworkError(errorCode, message)
    }

    override fun onSuccess(response: Response<HomeAllResponse>) {
        if (response.body() != null) {
            viewModel.listener.onHomeLoaded(response.body()!!)
        } else {
            viewModel.listener.onNetworkError(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }
}
