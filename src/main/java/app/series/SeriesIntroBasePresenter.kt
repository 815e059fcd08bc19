package app.series

import app.billing.PaymentView
import app.billing.UpiPaymentHelper
import com.elsator.android.data.model.SeriesApiResponse

/**
 * The listener also serves as the PaymentView, so payment and series callbacks reach the same
 * object.
 */
class SeriesIntroBasePresenter(override val listener: SeriesIntroListener) : UpiPaymentHelper(listener) {

    val paymentView: PaymentView
        get() = listener

    interface SeriesIntroListener : PaymentView {
        fun onSeriesLoaded(response: SeriesApiResponse)
        fun onActionSuccess(action: String)
        fun onRequestError(code: Int, message: String)
        fun onActionFailed(code: Int, message: String, action: String)

        /** Series screens show payment messages themselves; by default one is dropped. */
        override fun showMessage(message: String) {}

        /** An error text from the payment flow; by default nothing is shown. */
        fun onError(error: String) {}
    }
}
