/*
 * Turns the categories API result into calls on the loader's listener: a response with a body is
 * passed on as loaded, while transport errors and empty bodies are reported as failures with a
 * code and message.
 */
package app.categories

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CategoriesApiResponse
import retrofit2.Response

class CategoriesCallback internal constructor(private val loader: CategoriesLoader) :
    ApiCallback<Response<CategoriesApiResponse>>() {

    override fun onError(i: Int, message: String) {
        loader.listener.onCategoriesFailed(i, message)
    }

    override fun onSuccess(response: Response<CategoriesApiResponse>) {
        val apiResponse = response.body()
        val listener = loader.listener

        if (null != apiResponse) {
            listener.onCategoriesLoaded(apiResponse)
        } else {
            // A successful HTTP call with a null body still counts as a failure, using the
            // NO_CONTENT error code and message.
            val errorType = ErrorType.NO_CONTENT
            listener.onCategoriesFailed(errorType.code, errorType.message)
        }
    }
}
