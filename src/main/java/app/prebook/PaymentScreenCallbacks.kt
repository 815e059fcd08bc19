package app.prebook

import com.elsator.android.data.model.Series

/**
 * Only onError's message, onPlanChanged's plan id and onPurchaseTracked's variantId accept null.
 */
interface PaymentScreenCallbacks {

    fun onError(message: String?)
    fun getScreenName(): String
    fun onPlanChanged(planId: String?)
    fun onDismiss(reason: String)
    fun onSeriesPurchase(series: Series, totalAmount: String, date: String)
    fun onPurchaseTracked(variantId: Int?, planId: String, amount: String, currency: String)
}
