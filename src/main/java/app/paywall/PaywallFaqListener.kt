/*
 * Logs a payment_funnel event with status faq_clicked when a paywall FAQ entry is clicked. The
 * question and answer come from the item, and the screen and source fields come from the activity.
 * Both callbacks ignore items that are not PremiumQnA.
 */
package app.paywall

import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.payout.PayWallActivityV10

class PaywallFaqListener(private val activity: PayWallActivityV10) : PremiumQnaAdapter.OnQnaClickListener {

    /**
     * The position argument is not used, and events from this path carry no opened param.
     */
    override fun onItemClick(position: Int, item: Any) {
        if (item is PremiumQnA) {
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "faq_clicked")
                .putParam("screen", activity.screenName)
                .putParam("source_screen", activity.sourceScreen)
                .putParam("source_section", activity.sourceSection)
                .putParam("series_id", activity.series?.id)
                .putParam("question", item.question)
                .putParam("answer", item.answer)
                .log()
        }
    }

    /**
     * This sends the same event as onItemClick plus opened, so the two paths can be told apart
     * only by that param.
     */
    override fun onQnaClicked(item: Any, opened: Boolean) {
        if (item is PremiumQnA) {
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "faq_clicked")
                .putParam("screen", activity.screenName)
                .putParam("source_screen", activity.sourceScreen)
                .putParam("source_section", activity.sourceSection)
                .putParam("series_id", activity.series?.id)
                .putParam("question", item.question)
                .putParam("answer", item.answer)
                .putParam("opened", opened)
                .log()
        }
    }
}
