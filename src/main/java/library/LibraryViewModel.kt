/*
 * Starts paged library loads and relays every result one-to-one to the fragment. Requests run on
 * the IO scheduler and report on the main thread through SeriesListCallback, which calls back into
 * this class via presenter.viewModel.
 */
package library

import app.billing.BaseViewModel
import app.billing.ContentFragment
import app.error.ErrorType
import app.error.NetworkUtils
import com.google.crypto.tink.shaded.protobuf.N_2
import com.elsator.android.data.model.CategorySeriesApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LibraryViewModel(fragment: ContentFragment) : BaseViewModel(), LibraryPresenter.ViewCallback {
    val presenter = LibraryPresenter(this)
    /**
     * The cast throws ClassCastException if the supplied fragment does not implement ViewCallback.
     */
    val callback: LibraryPresenter.ViewCallback = fragment as LibraryPresenter.ViewCallback
    override fun onError(code: Int, message: String) = callback.onError(code, message)

    override fun onSeriesLoaded(response: CategorySeriesApiResponse) = callback.onSeriesLoaded(response)

    override fun onActionError(code: Int, message: String, action: String) =
        callback.onActionError(code, message, action)

    override fun onActionSuccess(action: String) = callback.onActionSuccess(action)

    fun fetchPage(page: Int) {
        val presenter = presenter
        // When offline, no request is made and CONNECTION_OFF is reported synchronously through
        // onError.
        if (NetworkUtils.isConnected(presenter.context)) {
            val params = HashMap<String, String>()
            val lang = presenter.lang
            params["page"] = N_2.m(lang, params, "lang", lang, page)
            // The subscription is added to the presenter's CompositeDisposable so that it can be
            // disposed together with the others.
            presenter.compositeDisposable.add(
                presenter.apiService.fetchLibrarySeries(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesListCallback(presenter))
            )
        } else {
            val errorType = ErrorType.CONNECTION_OFF
            presenter.viewModel.onError(errorType.code, errorType.message)
        }
    }
}
