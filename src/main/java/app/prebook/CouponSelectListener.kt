/*
 * Handles a tapped coupon for PremiumFragment2: the coupon code is written into the coupon input,
 * a payment_funnel "selected" event is logged with the fragment's screen, plan and series context,
 * and then the fragment applies the code.
 */
package app.prebook

import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Coupon
import com.elsator.android.views.commonAdapter.CouponAdapter

class CouponSelectListener(
    val fragment: PremiumFragment2,
) : CouponAdapter.CouponListener {
    override fun onCouponClick(item: Coupon) {
        fragment.run {
            binding.itemBinding3Holder.couponCodeInput?.setText(item.code)

            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "selected")
                .putParam("screen", screen)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("is_curated_series", series?.isCuratedSeries)
                .putParam("plan_id", selectedPlan?.id)
                .putParam("series_id", series?.id)
                .putParam("show_slug", show?.slug)
                .log()

            // A null coupon code is passed on as an empty string.
            applyCoupon(item.code ?: "")
        }
    }
}
