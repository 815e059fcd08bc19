package app.prebook

import com.elsator.android.data.model.Series

/**
 * The types are those of the premium tab's fragments that implement it and of its callers.
 */
interface PaymentScreenCallbacks {

    fun onError(message: String?)
    fun getScreenName(): String?
    fun onPlanChanged(planId: String?)
    fun onDismiss(reason: String?)
    fun onSeriesPurchase(series: Series?, totalAmount: String?, date: String?)
    fun onPurchaseTracked(groupId: Int?, from: String, type: String, sourceOption: String?)
}
