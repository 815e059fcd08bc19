package app.series.actions

import app.billing.AppSettings
import app.error.ErrorType
import app.error.NetworkUtils
import com.elsator.android.data.model.Rejection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads why a series was sent back for changes; results go to callback
 * ([RejectionResponseCallback] reports them).
 */
class RejectionReasonsPresenter(val callback: RejectionCallback) : AppSettings() {

    interface RejectionCallback {
        fun onReasonsLoaded(reasons: List<Rejection>)
        fun onError(code: Int, message: String)
    }

    /** Offline, nothing is requested and CONNECTION_OFF is reported at once. */
    fun fetchReasons(slug: String) {
        if (NetworkUtils.isConnected(appContext)) {
            val query = hashMapOf("lang" to (contentLanguage ?: "en"))
            cache.addDisposable(
                api.fetchSeriesRejections(slug, query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(RejectionResponseCallback(this))
            )
        } else {
            callback.onError(ErrorType.CONNECTION_OFF.code, ErrorType.CONNECTION_OFF.message)
        }
    }
}
