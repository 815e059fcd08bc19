/*
 * Issues series-detail and save/unsave requests for the intro sheet and relays their results
 * toward the listener field. Each request follows the same steps. It checks connectivity first,
 * subscribes on the io scheduler and observes on the main thread. It is then registered with the
 * controller's disposable manager. Results travel through an observer to controller.listener. The
 * SeriesCardListener is built around this object, and its overrides forward each callback to
 * listener.
 */
package app.series

import app.billing.PaymentViewModel
import app.error.ErrorType
import app.error.NetworkUtils
import app.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Forwards every SeriesCardListener.Listener callback to the hosting fragment. The fragment must
 * implement that interface, or construction throws ClassCastException. A fragment recreated with the
 * kept controller sets itself as listener.
 */
class SeriesIntroController(activity: BottomSheetDialogFragment) : PaymentViewModel(activity), SeriesCardListener.Listener {
    /**
     * Built from this object, so the observers created below can reach this controller's
     * callbacks.
     */
    private val controller: SeriesCardListener = SeriesCardListener(this)
    /**
     * Mutable, so a recreated fragment can take over delivery from the old one.
     */
    var listener: SeriesCardListener.Listener = activity as SeriesCardListener.Listener

    fun fetchSeriesVideos(slug: String, unit: String? = null) {
        if (NetworkUtils.isNetworkAvailable(controller.context)) {
            val query: HashMap<String, String> = HashMap()
            // contentLanguage!! throws if no content language is set.
            query["lang"] = controller.contentLanguage!!
            query["intro"] = "true"
            query["version_code"] = "240011275"
            // A unit is sent only when it is not blank and is not the exact text "null". The check
            // is case-sensitive, so "Null" would still be added.
            if (AppUtils.isNotBlank(unit)
                && (unit != null && !unit.equals("null", ignoreCase = false))
            ) {
                query["unit"] = unit!!
            }
            // Registering the subscription lets the disposable manager cancel it along with the
            // others it holds.
            controller.disposableManager.addDisposable(
                controller.api.fetchSeriesDetail(slug, query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesDetailObserver(controller))
            )
        } else {
            // When offline, no request is made and CONNECTION_OFF is reported at once through the
            // same callback that receives request errors.
            controller.listener.onItemSelected(
                ErrorType.CONNECTION_OFF.code,
                ErrorType.CONNECTION_OFF.message
            )
        }
    }

    fun saveOrRemoveSeries(id: Int, action: String) {
        if (NetworkUtils.isNetworkAvailable(controller.context)) {
            val query: HashMap<String, String> = HashMap()
            query["lang"] = controller.contentLanguage!!
            controller.disposableManager.addDisposable(
                controller.api.saveUnSaveSeries(
                SeriesSaveUnSaveRequestBody(id, action)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SaveUnSaveObserver(controller, action))
            )
        } else {
            // Offline save or unsave attempts report CONNECTION_OFF through onSeriesAction, tagged
            // with the action, just as failed requests are.
            controller.listener.onSeriesAction(
                ErrorType.CONNECTION_OFF.code,
                ErrorType.CONNECTION_OFF.message, action
            )
        }
    }

    override fun onSeriesAction(code: Int, message: String, action: String) {
        listener.onSeriesAction(code, message, action)
    }

    override fun onSeriesResponse(response: SeriesApiResponse) {
        listener.onSeriesResponse(response)
    }

    override fun onItemSelected(code: Int, message: String) {
        listener.onItemSelected(code, message)
    }

    override fun onSearchQuery(action: String) {
        listener.onSearchQuery(action)
    }
}
