/*
 * Declares the callback contract a subscription detail screen implements, extending PaymentView
 * with detail, error and action-result methods.
 */
package com.elsator.android.views.subscriptionDetail

import app.billing.AppSettings
import app.billing.PaymentView
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.SubscriptionDetailApiResponse

class SubscriptionDetailPresenter(
    val listener: SubscriptionDetailListener
) : AppSettings() {

    interface SubscriptionDetailListener: PaymentView {
        fun showSubscriptionDetail(response: SubscriptionDetailApiResponse)
        fun onEmptyStateError(code: Int, message: String)
        fun onLoadFailed(code: Int, error: String)
        fun onActionSucceeded(response: BasicResponse)
        /**
         * The empty default lets implementers such as the fragment skip it.
         */
        fun onError(error: String) {}
    }
}
