/*
 * Loads the videos of a series and saves or unsaves a series through the API held by a
 * SeriesIntroBasePresenter, adding these on top of PaymentViewModel. Each request first checks the
 * network: when online it runs on the IO scheduler, is observed on the main thread, is handled by
 * an observer built from the helper, and has its subscription registered with the helper's
 * disposable manager. The delegate passes itself to the helper and relays the four result
 * callbacks unchanged to the hosting activity.
 */
package app.series

import app.billing.PaymentViewModel
import app.error.ErrorType
import app.error.NetworkUtils
import app.util.AppUtils
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Forwards every presenter callback to the hosting activity; the constructor throws
 * ClassCastException if activity does not implement SeriesIntroBasePresenter.SeriesIntroListener.
 */
class SeriesDelegate(activity: Any) : PaymentViewModel(activity), SeriesIntroBasePresenter.SeriesIntroListener {
    private val helper = SeriesIntroBasePresenter(this)
    private val callback = activity as SeriesIntroBasePresenter.SeriesIntroListener

    override fun showMessage(paymentMethod: String) {
        // The qualified super call picks PaymentViewModel's implementation, not one from the
        // listener interface.
        super<PaymentViewModel>.showMessage(paymentMethod)
    }

    /**
     * With no network no request is made, and the listener gets CONNECTION_OFF through
     * onRequestError instead.
     */
    fun fetchSeriesVideos(slug: String, unit: String?) {
        if (NetworkUtils.isNetworkAvailable(helper.context)) {
            // data available
            val params = HashMap<String, String>()
            // The helper's language must be set before calling, or the !! throws.
            params["lang"] = helper.language!!
            params["intro"] = "true"
            // Only the exact lowercase text "null" is dropped, so "NULL" is still sent; for
            // example, unit "3" adds unit=3 to the query, while unit "null" adds nothing.
            if (AppUtils.isNotBlank(unit) && unit != null && !unit.equals("null", ignoreCase = false)) {
                params["unit"] = unit!!
            }
            // Subscribes off the main thread, and the observer receives the series response on the
            // main thread.
            helper.disposableManager.addDisposable(helper.api.fetchVideosOfSeries(slug, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesDetailPresenterObserver(helper)))
        } else {

            // no internet connection
            helper.listener.onRequestError(ErrorType.CONNECTION_OFF.code, ErrorType.CONNECTION_OFF.message)
        }
    }

    /**
     * Each result callback forwards to the activity cast at construction, with its arguments
     * unchanged.
     */
    override fun onRequestError(code: Int, message: String) {
        callback.onRequestError(code, message)
    }

    override fun onSeriesLoaded(response: SeriesApiResponse) {
        callback.onSeriesLoaded(response)
    }

    override fun onActionSuccess(action: String) {
        callback.onActionSuccess(action)
    }

    override fun onActionFailed(code: Int, message: String, action: String) {
        callback.onActionFailed(code, message, action)
    }

    fun saveOrUnsaveSeries(slug: Int, action: String) {
        if (NetworkUtils.isNetworkAvailable(helper.context)) {
            // data available
            val params = HashMap<String, String>()
            params["lang"] = helper.language!!
            // The action is passed to the observer so that success or failure is reported with the
            // same action string.
            helper.disposableManager.addDisposable(helper.api.saveUnSaveSeries(SeriesSaveUnSaveRequestBody(slug, action))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SaveUnSavePresenterObserver(helper, action)))
        } else {

            // no internet connection
            helper.listener.onActionFailed(ErrorType.CONNECTION_OFF.code, ErrorType.CONNECTION_OFF.message, action)
        }
    }

}
