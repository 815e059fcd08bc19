/*
 * Forwards the result of a category request to the presenter's listener, reporting a missing body
 * as a NO_CONTENT error.
 */
package com.elsator.android.views.homeFragment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.HomeAllResponse
import retrofit2.Response

class CategoryCallback(val presenter: HomePresenter) : ApiCallback<Response<HomeAllResponse>>() {

    override fun onError(code: Int, message: String) {
        presenter.listener.onCategoryError(code,
            message)
    }

    override fun onSuccess(response: Response<HomeAllResponse>) {
        if (response.body() != null)
            presenter.listener.onCategoryLoaded(response.body()!!)
        else {
            val error = ErrorType.NO_CONTENT
            presenter.listener.onCategoryError(error.code,
                error.message)
        }
    }

}
