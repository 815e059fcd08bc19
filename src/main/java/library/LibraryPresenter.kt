/*
 * Pairs the library view model with AppSettings, which supplies the context, lang, apiService and
 * compositeDisposable used elsewhere, and declares the callback contract for load and unsave
 * results.
 */
package library

import app.billing.AppSettings
import com.elsator.android.data.model.CategorySeriesApiResponse

class LibraryPresenter(val viewModel: LibraryViewModel): AppSettings() {
    interface ViewCallback {
        fun onError(code: Int, message: String)
        fun onSeriesLoaded(response: CategorySeriesApiResponse)
        fun onActionError(code: Int, message: String, action: String)
        fun onActionSuccess(action: String)
    }
}
