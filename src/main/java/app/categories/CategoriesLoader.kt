/*
 * Repository whose listener receives the categories load result; the view model and callback read
 * its context, language, API and disposables.
 */
package app.categories

import app.billing.BaseRepository
import com.elsator.android.data.model.CategoriesApiResponse

class CategoriesLoader(val listener: CategoriesListener): BaseRepository() {

    interface CategoriesListener {
        fun onCategoriesLoaded(response: CategoriesApiResponse)
        fun onCategoriesFailed(code: Int, message: String)
    }
}
