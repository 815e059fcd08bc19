/*
 * Logs FAQ interactions as payment_funnel "faq_clicked" events carrying the fragment's screen,
 * source and series context plus the question and answer text. Both callbacks ignore items that
 * are not PremiumQnA.
 */
package app.prebook

import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter

class QnaClickListener(
    val fragment: PremiumFragment2,
) : PremiumQnaAdapter.OnQnaClickListener {
    override fun onItemClick(
        position: Int,
        item: Any,
    ) {
        // Item taps log the event without an opened flag.
        if (item is PremiumQnA) {
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "faq_clicked")
                .putParam("screen", fragment.screen)
                .putParam("source_screen", fragment.sourceScreen)
                .putParam("source_section", fragment.sourceSection)
                .putParam("series_id", fragment.series?.id)
                .putParam("question", item.question)
                .putParam("answer", item.answer)
                .log()
        }
    }

    override fun onQnaClicked(
        item: Any,
        expanded: Boolean,
    ) {
        // Expand and collapse taps add expanded as the opened parameter, so they can be told apart
        // from plain item taps.
        if (item is PremiumQnA) {
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "faq_clicked")
                .putParam("screen", fragment.screen)
                .putParam("source_screen", fragment.sourceScreen)
                .putParam("source_section", fragment.sourceSection)
                .putParam("series_id", fragment.series?.id)
                .putParam("question", item.question)
                .putParam("answer", item.answer)
                .putParam("opened", expanded)
                .log()
        }
    }
}
