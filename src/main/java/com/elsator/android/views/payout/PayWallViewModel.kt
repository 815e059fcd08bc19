package com.elsator.android.views.payout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.billing.PaymentViewModel

/**
 * The paywall screen's view model: PaymentViewModel's plan calls under the paywall's own argument
 * names. The reference is the paywall activity (a PayoutContract.PayoutListener).
 */
class PayWallViewModel(reference: Any) : PaymentViewModel(reference) {

    /**
     * The plans of a paywall type. The series comes as seriesId or series; the screen and section
     * are sent as the page and row type. extraParams adds nothing to the request.
     */
    fun getPremiumPlans(
        paywallType: String?,
        isDefaultCoupon: Boolean,
        couponCode: String?,
        seriesId: Int? = null,
        series: Int? = null,
        sourceScreen: String? = null,
        sourceSection: String? = null,
        planId: Int? = null,
        extraParams: HashMap<String, String>? = null
    ) {
        getPremiumPlans(
            source = paywallType,
            isDefaultCoupon = isDefaultCoupon,
            couponCode = couponCode,
            premiumPlan = planId,
            slug = null,
            seriesId = seriesId ?: series,
            section = sourceScreen,
            slider = sourceSection,
            itemPosition = null
        )
    }

    /** Builds the view model for the screen it reports to (a paywall activity or fragment). */
    class Factory(private val reference: Any) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PayWallViewModel(reference) as T
    }

    /** The plans again with a coupon applied to one plan; the answer refreshes the plans. */
    fun applyCoupon(planId: Int?, sourceScreen: String, couponCode: String) {
        getPremiumPlansWithCoupon(planId, sourceScreen, couponCode)
    }
}
