/*
 * Turns a Retrofit category series response into CategoryListener calls: failures and empty bodies
 * go to onError, and a present body goes to onCategorySeriesLoaded.
 */
package com.elsator.android.views.mivaVik

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CategorySeriesApiResponse
import retrofit2.Response

/**
 * Callback to handle category series API response
 */
class CategorySeriesResponseCallback(private val listener: CategoryListenerAdapter) : ApiCallback<Response<CategorySeriesApiResponse>>() {
    override fun onFailure(code: Int, message: String) {
        listener.listener.onError(code, message)
    }

    override fun onSuccess(response: Response<CategorySeriesApiResponse>) {
        // A null body on success is reported as a NO_CONTENT error.
        response.body().let {
            if (it != null) listener.listener.onCategorySeriesLoaded(it)
            else listener.listener.onError(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }
}
