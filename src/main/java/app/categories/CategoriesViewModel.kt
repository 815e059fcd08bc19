/*
 * Starts the categories request and relays its outcome to the fragment. It is the listener of its
 * own loader, so CategoriesCallback reports to this class, which forwards each result unchanged to
 * the fragment it was built with.
 */
package app.categories

import app.billing.BaseViewModel
import app.billing.ContentFragment
import app.error.ErrorType
import app.error.NetworkUtils
import com.google.crypto.tink.shaded.protobuf.N_2
import com.elsator.android.data.model.CategoriesApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class CategoriesViewModel(fragment: ContentFragment) : BaseViewModel(),
    CategoriesLoader.CategoriesListener {

    private val categoriesLoader: CategoriesLoader = CategoriesLoader(this)
    /**
     * The fragment must implement CategoriesListener, or construction throws a ClassCastException.
     */
    private val listener: CategoriesLoader.CategoriesListener = fragment as CategoriesLoader.CategoriesListener

    override fun onCategoriesLoaded(response: CategoriesApiResponse) {
        listener.onCategoriesLoaded(response)
    }

    override fun onCategoriesFailed(code: Int, message: String) {
        listener.onCategoriesFailed(code, message)
    }

    fun loadCategories() {
        val loader = categoriesLoader
        // Without a connection no request is made, and the listener gets the CONNECTION_OFF
        // failure right away.
        if (NetworkUtils.isConnected(loader.context)) {
            val map = HashMap<String, String>()
            val lang = loader.lang
            map.put("page", N_2.m(lang, map, "lang", lang, 1))
            // Asks for pages of ten categories.
            map.put("page_size", "10")
            val disposables = loader.disposables
            // The request runs on the IO scheduler and the callback on the main thread, so the
            // fragment can touch views; adding it to the loader's disposables lets it be cleared
            // later.
            val disposable = loader.api.fetchCategories(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CategoriesCallback(loader))
            disposables.add(disposable as Disposable)
        } else {
            val errorType = ErrorType.CONNECTION_OFF
            val code = errorType.code
            val message = errorType.message
            loader.listener.onCategoriesFailed(code, message)
        }
    }
}
