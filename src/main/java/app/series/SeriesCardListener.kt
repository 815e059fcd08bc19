/*
 * Lets UpiPaymentHelper drive a series card Listener, which is also a PaymentView, by passing it
 * to the base class and exposing it through the overridden listener property.
 */
package app.series

import app.billing.PaymentView
import app.billing.UpiPaymentHelper
import com.elsator.android.data.model.SeriesApiResponse

class SeriesCardListener(private val seriesListener: Listener): UpiPaymentHelper(seriesListener) {
  interface Listener: PaymentView {
    fun onItemSelected(position: Int, type: String)
    fun onSeriesAction(action: Int, type: String, searchResultIndex: String)
    fun onSearchQuery(query: String)
    fun onSeriesResponse(it: SeriesApiResponse)
  }

  override val listener: Listener
    get() = seriesListener
}
