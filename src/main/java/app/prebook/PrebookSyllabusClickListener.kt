/*
 * Handles the top and bottom call-to-action buttons on the prebook syllabus screen. Both log a
 * payment_funnel event and then open the owner's bottom sheet; kind 0 reports the bottom button
 * and any other kind the top one.
 */
package app.prebook

import android.view.View
import app.databinding.PrebookBinding
import app.tracking.AnalyticsLogger

class PrebookSyllabusClickListener(

    private val binding: PrebookBinding,
    private val owner: PremiumTabFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {
            0 -> {
                // Clicks are ignored while loadingView is visible, so no event is logged and no
                // sheet opens during loading.
                if (binding.loadingView.visibility != View.VISIBLE) {
                    // Type and source fields are read from the owner at click time, so they
                    // reflect its current values.
                    AnalyticsLogger.newEvent("payment_funnel")
                        .putParam("status", "prebook_syllabus_screen_bottom_cta_clicked")
                        .putParam("type", owner.paymentType)
                        .putParam("source_screen", owner.sourceScreen)
                        .putParam("source_section", owner.sourceSection)
                        .send()
                    owner.showBottomSheet()
                }
            }

            else -> {
                if (binding.loadingView.visibility != View.VISIBLE) {
                    AnalyticsLogger.newEvent("payment_funnel")
                        .putParam("status", "prebook_syllabus_screen_top_cta_clicked")
                        .putParam("type", owner.paymentType)
                        .putParam("source_screen", owner.sourceScreen)
                        .putParam("source_section", owner.sourceSection)
                        .send()
                    owner.showBottomSheet()
                }
            }
        }
    }
}
