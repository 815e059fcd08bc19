/*
 * A click handler that copies a pending purchase's details into AppUtils' process-wide fields and
 * then asks the activity to create the order. createOrder2 takes no arguments, and the fields are
 * all written before it is called.
 */
package app.billing

import android.view.View
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

/**
 * "Continue" on the Play Billing explanation sheet: the sheet closes and the order is created for
 * the plan, series, ids, coupon and category it was opened with.
 */
class GetPlanListener(
    private val newOrderId: String?,
    private val newPaymentId: String?,
    private val couponCode: String?,
    private val series: Series?,
    private val selectedPlan: PremiumItemPlan?,
    private val category: Category?,
    private val dialog: Ref.ObjectRef<BottomSheetDialog>,
    private val activity: PaymentBaseActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The sheet is dismissed before the finishing check, so a tap always closes it even when
        // no order follows. The safe call covers a holder whose element was never set.
        dialog.element?.dismiss()
        if (activity.isFinishing) return
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", "play_billing_popup_continue_clicked")
            .putParam("series_id", series?.id)
            .putParam("plan_id", selectedPlan?.id)
            .log()
        // Each field is overwritten, nulls included, so no value from an earlier purchase is left
        // over for this order.
        AppUtils.selectedPlan = selectedPlan
        AppUtils.selectedSeries = series
        AppUtils.orderId = newOrderId
        AppUtils.paymentId = newPaymentId
        AppUtils.couponCode = couponCode
        AppUtils.selectedCategory = category
        activity.createOrder2()
    }
}
