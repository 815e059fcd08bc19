/*
 * Receives the premium plan adapter's callbacks on the renewal screen, turning coupon entry, item
 * taps and coupon removal into analytics events, view model requests and navigation on the owner
 * fragment. Coupon requests run only while the coupon section is GONE. Each request sets it to
 * VISIBLE, so later coupon entries are ignored until other code hides it again.
 */
package app.renewal

import android.view.View
import app.profile.ProfileFragment
import app.series.SeriesActions
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.PremiumPlanAdapter

class RenewalActionHandler(val owner: RenewalFragment) : PremiumPlanAdapter.PremiumAdapterListener {
    override fun onCouponSelected(coupon: Any?) {
        // A typed coupon arrives as a String and a picked one as a Coupon; any other type is
        // ignored.
        if (coupon is String) {
            val str: String = coupon
            if (AppUtils.isNotBlank(str)) {
                // With the section already visible, a non-blank code is silently dropped rather
                // than re-requested.
                if (owner.binding.couponSection?.visibility == View.GONE) {
                    AnalyticsLogger.event("payment_funnel")
                        .putParam("status", "coupon")
                        .putParam("screen", "renewal")
                        .putParam("source_screen", owner.sourceScreen)
                        .putParam("source_section", owner.sourceSection)
                        .putParam("coupon_code", coupon)
                        .putParam("coupon_status", "entered")
                        .log()
                    // Plans are re-fetched for the currently selected plan id (which may be null),
                    // with the coupon applied.
                    owner.viewModel?.getPremiumPlansWithCoupon(
                        owner.adapter?.selectedPlan?.id,
                        "renewal",
                        str
                    )
                    owner.binding.couponSection?.visibility = View.VISIBLE
                    owner.couponCode = str
                    return
                }
                return
            }
            // Reached only for blank input; it shows a toast and makes no request.
            owner.showToast(0, "Coupon code enter karen")
        } else if (coupon is Coupon) {
            if (owner.binding.couponSection?.visibility == View.GONE) {
                AnalyticsLogger.event("payment_funnel")
                    .putParam("status", "coupon")
                    .putParam("screen", "renewal")
                    .putParam("source_screen", owner.sourceScreen)
                    .putParam("source_section", owner.sourceSection)
                    .putParam("coupon_code", coupon.code)
                    .putParam("coupon_status", "selected")
                    .log()
                owner.viewModel?.getPremiumPlansWithCoupon(
                    owner.adapter?.selectedPlan?.id,
                    "renewal",
                    coupon.code ?: ""
                )
                owner.binding.couponSection?.visibility = View.VISIBLE
                owner.couponCode = coupon.code
            }
        }
    }

    /**
     * User items open the profile screen and Series items go to the series sheet, series page or
     * paywall; other item types do nothing.
     */
    override fun onItemSelected(item: Any?) {
        if (item is User) {
            owner.addFragmentToMain(
                ProfileFragment.newInstance(item, "renewal", "premium_creators"),
                "s"
            )
        } else if (item is Series) {
            if (!item.isLocked) {
                val config = owner.config
                // A null config falls through to opening the series directly, the same as when
                // hideSeriesBottomSheet is true.
                if (config != null && !config.hideSeriesBottomSheet) {
                    SeriesActions.newInstance(item, "renewal", "premium_series")
                        .show(owner.getParentFragmentManager(), "b")
                    return
                } else {
                    owner.openSeries(item, "renewal", "premium_series")
                    return
                }
            }
            // Only locked series reach the paywall, because both unlocked paths return above.
            owner.addPaywallScreen(
                item,
                null,
                null,
                "renewal",
                "premium_series",
                null as String?
            )
        }
    }

    override fun onCouponRemoved() {
        // The coupon code is taken from the selected plan before the reload, so the event records
        // the code being removed.
        AnalyticsLogger.event("payment_funnel")
            .putParam("status", "coupon")
            .putParam("screen", "renewal")
            .putParam("source_screen", owner.sourceScreen)
            .putParam("source_section", owner.sourceSection)
            .putParam("coupon_code", owner.adapter?.selectedPlan?.appliedCouponCode)
            .putParam("coupon_status", "removed")
            .log()
        owner.binding.couponSection?.visibility = View.VISIBLE
        // Unlike the error handler's reload, this passes false as the second argument and the
        // selected plan's id as the fourth.
        owner.viewModel?.getPremiumPlans(
            "renewal",
            false,
            null,
            owner.adapter?.selectedPlan?.id,
            null,
            null,
            null,
            null,
            null
        )
    }
}
