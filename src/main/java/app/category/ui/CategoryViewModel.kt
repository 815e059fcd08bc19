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
 * presenter's callbacks reach it through this view model.
 */
class CategoryViewModel(fragment: ContentFragment) : BaseViewModel(),
    ContentPresenter.ContentListener by (fragment as ContentPresenter.ContentListener) {

    val presenter = ContentPresenter(this)

    /** The series of a category, group or topic ([contentType] is the path segment). */
    fun fetchCategorySeries(contentType: String, slug: String, page: Int, isPremium: Boolean) {
        if (NetworkUtils.isConnected(presenter.context)) {
            val params = HashMap<String, String>()
            params["lang"] = presenter.language!!
            params["page"] = page.toString()
            if (isPremium) params["premium"] = "true"
            presenter.disposableManager.add(
                presenter.apiService.fetchCategorySeries(contentType, slug, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CategorySeriesCallback(presenter))
            )
        } else {
            val errorType = ErrorType.CONNECTION_OFF
            presenter.listener.onCategorySeriesError(errorType.code, errorType.message)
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
        if (NetworkUtils.isConnected(presenter.context)) {
            val params = HashMap<String, String>()
            params["lang"] = presenter.language!!
            params["page"] = page.toString()
            if (sourceSection != null) params["source_section"] = sourceSection
            val call = if (redesign) presenter.apiService.fetchCategoryV3(slug, params)
            else presenter.apiService.fetchCategoryItems("categories", slug, params)
            presenter.disposableManager.add(
                call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CategoryItemsCallback(presenter, page, sourceSection))
            )
        } else {
            val errorType = ErrorType.CONNECTION_OFF
            presenter.listener.onCategoryItemsError(errorType.code, errorType.message)
        }
    }
}
