/*
 * Sits between TorneFenPresenter and the activity. It is the presenter's listener and forwards
 * each of the four callbacks unchanged to the activity it was built with.
 */
package com.elsator.android.views.seriesDetails

import app.billing.BaseViewModel
import app.billing.PaymentBaseActivity
import app.json.adapters.SeriesCreateResponse

class TorneFenViewModel(activity: PaymentBaseActivity) : BaseViewModel(), TorneFenPresenter.TorneFenListener {

    /**
     * The activity passed in must implement TorneFenListener, or this cast throws
     * ClassCastException.
     */
    val listener: TorneFenPresenter.TorneFenListener = activity as TorneFenPresenter.TorneFenListener
    /**
     * The presenter is built with this view model as its listener, so observer results pass
     * through here. listener is declared first, so its cast runs before the presenter exists.
     */
    val presenter = TorneFenPresenter(this)

    override fun onError(code: Int, message: String) {
        listener.onError(code, message)
    }

    override fun onSeriesListLoaded(response: SeriesCreateResponse) {
        listener.onSeriesListLoaded(response)
    }

    override fun onNetworkError(code: Int, message: String) {
        listener.onNetworkError(code, message)
    }

    override fun onSeriesUpdated(response: SeriesCreateResponse) {
        listener.onSeriesUpdated(response)
    }
}
