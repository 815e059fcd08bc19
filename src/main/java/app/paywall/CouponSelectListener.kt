/*
 * Reacts to a coupon tap on the paywall: fills the coupon field with the code, logs a "selected"
 * status to the payment funnel, then applies the code through the activity.
 */
package app.paywall

import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Coupon
import com.elsator.android.views.commonAdapter.CouponAdapter
import com.elsator.android.views.payout.PayWallActivityV8

class CouponSelectListener(val activity: PayWallActivityV8) : CouponAdapter.CouponListener {

    override fun onCouponClick(item: Coupon) {
        activity.binding.itemBinding3Holder.couponCodeInput?.setText(item.code)
        val event = AnalyticsLogger.newEvent("payment_funnel")
        event.putParam("status", "selected")
        event.putParam("screen", activity.screen)
        event.putParam("source_screen", activity.sourceScreen)
        event.putParam("source_section", activity.sourceSection)
        event.putParam("coupon_code", item.code)
        event.putParam("plan_id", activity.selectedPlan?.id)
        event.putParam("series_id", activity.series?.id)
        event.putParam("facebook_deep_link", activity.facebookDeepLink)
        event.putParam("campaign_uri", activity.campaignUri)
        event.send()
        // A coupon with no code is applied as an empty string, while the event above records the
        // null code; a missing input view skips only the text fill.
        activity.applyCoupon(item.code ?: "")
    }
}
