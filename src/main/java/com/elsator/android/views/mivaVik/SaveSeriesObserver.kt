package com.elsator.android.views.mivaVik

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

/**
 * Answer of a save or unsave from the new-releases list: the listener is told the result code
 * and the action ("save" or "unsave"); a non-2xx status counts as NO_CONTENT.
 */
class SaveSeriesObserver(
    private val repository: CategoryListenerAdapter,
    private val action: String
) : ApiCallback<Response<BasicResponse>>() {
    override fun onError(code: Int, message: String) {
        repository.listener.onItemUpdated(code, message, action)
    }

    override fun onSuccess(response: Response<BasicResponse>) {
        if (response.isSuccessful) {
            repository.listener.onItemUpdated(response.code(), response.body()?.message ?: "", action)
        } else {
            repository.listener.onItemUpdated(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message, action)
        }
    }
}
