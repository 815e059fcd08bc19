/*
 * Sits between presenter and sheet: the presenter's observers report to this view model, and it
 * passes each result on unchanged to the sheet. fetchSeries runs the request on the IO scheduler
 * and delivers it on the main thread through ProfileSeriesObserver. The subscription is kept in
 * the presenter's disposables.
 */
package app.series.dialog

import app.billing.BaseViewModel
import app.error.ErrorType
import app.error.NetworkUtils
import com.elsator.android.data.model.SeriesApiResponse
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.json.adapters.SeriesCreateResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The profile's series picker: loads a profile's series page by page and relays every result to
 * the sheet, which must implement [SeriesRepositoryPresenter.SeriesCallback].
 */
class SeriesViewModel(fragment: BottomSheetDialogFragment) : BaseViewModel(), SeriesRepositoryPresenter.SeriesCallback {
    val presenter = SeriesRepositoryPresenter(this)
    /**
     * The cast runs at construction, so a sheet that doesn't implement SeriesCallback fails with
     * ClassCastException when the view model is built.
     */
    private val callback = fragment as SeriesRepositoryPresenter.SeriesCallback

    /** Offline, nothing is requested and CONNECTION_OFF goes to onError. */
    fun fetchSeries(profileId: Int, page: Int) {
        if (NetworkUtils.isConnected(presenter.context)) {
            // Both values are sent as text; page 3 goes as "page" to "3".
            val query = hashMapOf("lang" to presenter.language, "page" to page.toString())
            presenter.disposables.add(
                presenter.apiService.fetchProfileSeries(profileId, query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ProfileSeriesObserver(presenter))
            )
        } else {
            // Goes through this class's own onError, so an offline failure reaches the sheet the
            // same way as a server error.
            onError(ErrorType.CONNECTION_OFF.code, ErrorType.CONNECTION_OFF.message)
        }
    }

    override fun onSeriesListLoaded(response: SeriesApiResponse) = callback.onSeriesListLoaded(response)
    override fun onSeriesResponse(response: SeriesApiResponse) = callback.onSeriesResponse(response)
    override fun onWarning(code: Int, message: String) = callback.onWarning(code, message)
    override fun onSubmitResponse(response: SeriesCreateResponse) = callback.onSubmitResponse(response)
    override fun onError(code: Int, message: String) = callback.onError(code, message)
    override fun onFailure(code: Int, message: String) = callback.onFailure(code, message)
}
