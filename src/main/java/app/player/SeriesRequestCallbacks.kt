/*
 * Extends UpiPaymentHelper so that one object both handles payment flows and hands series,
 * content-update and basic-action results to a single SeriesCallbacks receiver. The request
 * callback classes reach that receiver through callbacks.
 */
package app.player

import app.billing.PaymentView
import app.billing.UpiPaymentHelper
import com.elsator.android.data.model.SeriesApiResponse

class SeriesRequestCallbacks(view: PaymentView) : UpiPaymentHelper(view) {

    /**
     * Must be assigned before any request callback or payment event fires; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var callbacks: SeriesCallbacks

    /**
     * listener returns callbacks, not the view passed to the constructor.
     */
    override val listener: PaymentView
        get() = callbacks

    interface SeriesCallbacks : PaymentView {
        fun onSeriesFetched(series: SeriesApiResponse)
        fun onSeriesFetchFailed(errorCode: Int, message: String)
        fun onSeriesSelected(series: SeriesApiResponse, seriesId: String)
        fun onSeriesSelectFailed(errorCode: Int, message: String)
        fun onSeriesDetailLoaded(seriesApiResponse: SeriesApiResponse)
        fun onSeriesDetailFailed(errorCode: Int, message: String)
        fun onContentUpdated()
        fun onContentUpdateFailed(errorCode: Int, message: String)
        fun onBasicActionSucceeded(seriesId: String, message: String)
        fun onBasicActionFailed(errorCode: Int, message: String, seriesId: String)
    }
}
