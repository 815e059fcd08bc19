/*
 * Passes the result of a request that returns a BasicResponse to the adapter's listener, tagging
 * each error or message with the category id it was built for.
 */
package com.elsator.android.views.mivaVik

import app.api.ApiCallback
import com.elsator.android.data.model.BasicResponse
import app.error.ErrorType
import retrofit2.Response

class BasicResponseCallback(
    private val viewModel: CategoryListenerAdapter,
    private val categoryId: String
) : ApiCallback<Response<BasicResponse>>() {
    override fun onError(errorCode: Int, message: String) {
        viewModel.listener.onItemUpdated(errorCode, message, categoryId)
    }

    override fun onSuccess(response: Response<BasicResponse>) {
        // An HTTP error status is reported as NO_CONTENT rather than its own code; a successful
        // reply with no body or message passes an empty string.
        if (response.isSuccessful)
            viewModel.listener.onMessage(categoryId, response.body()?.message ?: "")
        else viewModel.listener
            .onItemUpdated(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message, categoryId)
    }
}
