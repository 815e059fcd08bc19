package com.elsator.android.views.payout

import app.billing.PaymentView

/**
 * What the paywall screen is told by its view model: the payment callbacks (PaymentView), with
 * nothing done by default, and the paywall's own.
 */
interface PayoutContract {

    interface PayoutListener : PaymentView {
        override fun showMessage(message: String) {}
        override fun showErrorMessage(message: String) {}
        override fun showItems(items: ArrayList<*>) {}
        override fun showPlanList(plans: ArrayList<*>) {}
        override fun showCoupons(coupons: ArrayList<*>) {}
        fun onPlansFailureDelayed(code: Int, message: String) {}
        fun showOffers(items: ArrayList<*>) {}
        fun onLoadError(error: String) {}
        fun onUpdateError(error: String) {}
    }
}
