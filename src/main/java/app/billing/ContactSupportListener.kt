/*
 * A click handler for the support action: it logs a payment_funnel event carrying the series and
 * plan ids, then opens the Freshchat conversations on the activity.
 */
package app.billing

import android.view.View
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.freshchat.consumer.sdk.Freshchat

/** "Contact support" on the Play Billing explanation sheet opens the support chat. */
class ContactSupportListener(
    private val newOrderId: String?,
    private val newPaymentId: String?,
    private val couponCode: String?,
    private val series: Series?,
    private val selectedPlan: PremiumItemPlan?,
    private val category: Category?,
    private val activity: PaymentBaseActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A finishing activity can't host the chat screen, so the tap is dropped and no event is
        // logged.
        if (activity.isFinishing) return
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", "play_billing_popup_support_clicked")
            .putParam("series_id", series?.id)
            .putParam("plan_id", selectedPlan?.id)
            .log()
        // The event is logged first, so the tap is counted before the chat screen is requested.
        Freshchat.showConversations(activity, activity.buildChatOptions(null))
    }
}
