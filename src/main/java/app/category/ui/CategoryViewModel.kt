package app.category.ui

import app.billing.BaseViewModel
import app.billing.ContentFragment
import app.error.ErrorType
import app.error.NetworkUtils
import com.elsator.android.data.model.Category
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * View model of the category pages (CategoryFragment and CategoryFragment2). The fragment must
 * implement ContentPresenter.ContentListener, or construction throws ClassCastException; the
 * repository's callbacks reach it through this view model.
 */
class CategoryViewModel(fragment: ContentFragment) : BaseViewModel(),
    ContentPresenter.ContentListener by (fragment as ContentPresenter.ContentListener) {

    val repository = ContentPresenter(this)

    /** The series of a category, group or topic ([contentType] is the path segment). */
    fun fetchCategorySeries(contentType: String, slug: String, page: Int, isPremium: Boolean) {
        if (NetworkUtils.isConnected(repository.context)) {
            val params = HashMap<String, String>()
            params["lang"] = repository.language!!
            params["page"] = page.toString()
            if (isPremium) params["premium"] = "true"
            repository.disposableManager.add(
                repository.apiService.fetchCategorySeries(contentType, slug, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CategorySeriesCallback(repository))
            )
        } else {
            val errorType = ErrorType.CONNECTION_OFF
            repository.listener.onCategorySeriesError(errorType.code, errorType.message)
        }
    }

    /** A reload of the same list as [fetchCategorySeries]. */
    fun loadContent(contentType: String, slug: String, page: Int, isPremium: Boolean) =
        fetchCategorySeries(contentType, slug, page, isPremium)

    /**
     * The sections of one category page. [page] comes back as the response's index, and
     * [sourceSection] as its slug.
     */
    fun loadCategoryItems(category: Category?, page: Int, sourceSection: String?, redesign: Boolean) {
        val slug = category?.slug ?: return
        if (NetworkUtils.isConnected(repository.context)) {
            val params = HashMap<String, String>()
            params["lang"] = repository.language!!
            params["page"] = page.toString()
            if (sourceSection != null) params["source_section"] = sourceSection
            val call = if (redesign) repository.apiService.fetchCategoryV3(slug, params)
            else repository.apiService.fetchCategoryItems("categories", slug, params)
            repository.disposableManager.add(
                call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CategoryItemsCallback(repository, page, sourceSection))
            )
        } else {
            val errorType = ErrorType.CONNECTION_OFF
            repository.listener.onCategoryItemsError(errorType.code, errorType.message)
        }
    }
}
