/*
 * Reports taps on premium-screen FAQ entries to analytics, reading screen, source and series
 * values from the owning PremiumFragment at tap time, so each event reflects the fragment's
 * current state.
 */
package app.prebook

import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter

/**
 * Logs an `faq_clicked` payment-funnel event tagged with the QnA's
 * question / answer + an `opened` flag.
 */
internal class FaqClickListener(
    private val `this$0`: PremiumFragment,
) : PremiumQnaAdapter.OnQnaClickListener {

    override fun onQnaClicked(item: Any, opened: Boolean) {
        // Items of any other type log nothing, and the opened flag is passed through as given, so
        // both expanding and collapsing an entry produce an event.
        if (item is PremiumQnA) {
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "faq_clicked")
                .putParam("screen", `this$0`.screen)
                .putParam("source_screen", `this$0`.sourceScreen)
                .putParam("source_section", `this$0`.sourceSection)
                .putParam("series_id", `this$0`.series?.id)
                .putParam("question", item.question)
                .putParam("answer", item.answer)
                .putParam("opened", opened)
                .log()
        }
    }

    override fun onItemClick(position: Int, i: Any) {
    }

}
