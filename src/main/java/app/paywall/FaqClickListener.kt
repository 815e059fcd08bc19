/*
 * Logs FAQ taps on the paywall to the payment funnel; both callbacks send the same "faq_clicked"
 * status with the question and answer, and the toggle callback also records whether the entry
 * opened.
 */
package app.paywall

import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.payout.PayWallActivityV8

class FaqClickListener(val activity: PayWallActivityV8) : PremiumQnaAdapter.OnQnaClickListener {

    /**
     * position is not used; items that are not PremiumQnA are ignored without logging.
     */
    override fun onItemClick(position: Int, item: Any) {
        if (item is PremiumQnA) {
            val event = AnalyticsLogger.newEvent("payment_funnel")
            event.putParam("status", "faq_clicked")
            event.putParam("screen", activity.screen)
            event.putParam("source_screen", activity.sourceScreen)
            event.putParam("source_section", activity.sourceSection)
            event.putParam("series_id", activity.series?.id)
            event.putParam("question", item.question)
            event.putParam("answer", item.answer)
            event.send()
        }
    }

    /**
     * Same event as onItemClick plus the opened flag; non-PremiumQnA items are again skipped.
     */
    override fun onQnaClicked(item: Any, opened: Boolean) {
        if (item is PremiumQnA) {
            val event = AnalyticsLogger.newEvent("payment_funnel")
            event.putParam("status", "faq_clicked")
            event.putParam("screen", activity.screen)
            event.putParam("source_screen", activity.sourceScreen)
            event.putParam("source_section", activity.sourceSection)
            event.putParam("series_id", activity.series?.id)
            event.putParam("question", item.question)
            event.putParam("answer", item.answer)
            event.putParam("opened", opened)
            event.send()
        }
    }
}
