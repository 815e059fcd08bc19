/*
 * Each coupon tap reaches the owner adapter's listener, which is read on every call and cast to
 * RenewalActionHandler; a listener of another type throws ClassCastException.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.Coupon
import app.renewal.RenewalActionHandler

/**
 * Forwards coupon clicks to the owner adapter's listener.
 */
class CouponClickForwarder(val owner: PremiumPlanAdapter) :
    CouponAdapter.CouponListener {

    private val renewalHandler get() = owner.listener as RenewalActionHandler

    override fun onCouponClick(item: Coupon) {
        renewalHandler.onCouponSelected(item)
    }
}
