/*
 * Receives FAQ item events from PremiumQnaAdapter for a PaywallFragment. Only expand or collapse
 * events on PremiumQnA items are logged, as a faq_clicked payment_funnel event with the question,
 * answer and open state; plain item clicks have no effect.
 */
package app.prebook

import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter

class PremiumFaqListener(val fragment:PaywallFragment) : PremiumQnaAdapter.OnQnaClickListener {
    override fun onItemClick(position: Int, item: Any) {
        if (item is PremiumQnA) {

        }
    }

    override fun onQnaClicked(item: Any, isOpen: Boolean) {
        if (item is PremiumQnA) {
            // isOpen is logged as opened, so each expand and each collapse produces its own event.
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "faq_clicked")
                .putParam("screen", fragment.screenName)
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("source_section", fragment.sourceSection)
                .putParam("series_id", fragment.series?.id)
                .putParam("question", item.question).putParam("answer", item.answer)
                .putParam("opened", isOpen).log()
        }
    }
}
