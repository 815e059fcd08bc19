/*
 * Handles Continue on the billing info popup: it logs the click, dismisses the sheet, records the
 * popup's selection in AppUtils and starts order creation on the activity.
 */
package app.billing

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import kotlin.jvm.internal.Ref

class PopupContinueListener(
    val screen: String,
    val sourceScreen: String,
    val sourceSection: String,
    val series: Series?,
    val plan: PremiumItemPlan?,
    val category: Category?,
    val cbs: Ref.ObjectRef<BottomSheetDialog>,
    val activity: PaymentBaseActivity
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam(
                "status",
                "play_billing_popup_info_continue_clicked"
            )
            .putParam("screen", screen)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("series_id", if (series != null) series!!.id else null)
            .putParam("plan_id", if (plan != null) plan!!.id else null)
            .putParam("category_id", if (category != null) category!!.id else null)
            .log()
        // The Ref must hold the dialog by now, otherwise !! throws before any state is stored.
        cbs.element!!.dismiss()

        // These fields must be set before createOrder2, because CreateOrderCallback2 reads them
        // back for its funnel event; screen, sourceScreen and sourceSection go into orderId,
        // paymentId and couponCode.
        AppUtils.selectedPlan = plan
        AppUtils.selectedSeries = series
        AppUtils.orderId = screen
        AppUtils.paymentId = sourceScreen
        AppUtils.couponCode = sourceSection
        AppUtils.selectedCategory = category

        activity.createOrder2()
    }
}
