package app.category.ui

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CategoryItemsResponse
import retrofit2.Response

class CategoryItemsCallback
/**
 * Extra info of "index" and slug handed back to the listener with the response
 *
 * @param index         index passed back to the listener
 * @param categorySlug  slug passed back to the listener
 */(private val presenter: ContentPresenter, private val index: Int, categorySlug: String?) :
    ApiCallback<Response<CategoryItemsResponse>>() {
    // Holds categorySlug; it reaches the listener as the slug argument.
    private val sectionSlug: String?
    override fun onError(errorCode: Int, message: String) {
        presenter.listener.onCategoryItemsError(errorCode, message)
    }

    // The index given at construction comes back unchanged, so the listener knows which request
    // finished; a missing body becomes a no-content error.
    override fun onSuccess(response: Response<CategoryItemsResponse>) {
        if (response.body() != null) {
            presenter.listener.onCategoryItemsLoaded(index, response.body()!!, sectionSlug)
        } else {
            val errorType = ErrorType.NO_CONTENT
            presenter.listener.onCategoryItemsError(errorType.code, errorType.message)
        }
    }

    init {
        this.sectionSlug = categorySlug
    }
}
