/*
 * Shows the cancel popup carried by a trial plan response when a button is tapped; the variant
 * number only decides whether an analytics event is logged first. Variants 2 and every value other
 * than 1 behave the same way.
 */
package app.prebook

import android.view.View
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.views.payout.SubsRenewalDialog

/**
 * Opens the cancel popup of the plan response; [`$variantId`] 1 also logs
 * a `cancel_anytime_clicked` payment-funnel event.
 */
internal class PremiumCtaClickListener(
    private val `$completeData`: TrialPremiumPlanResponse,
    private val `this$0`: PremiumFragment,
    private val `$variantId`: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (`$variantId`) {
            2 -> {
                // When the response has no cancelPopup, the tap does nothing in any branch, so no
                // dialog appears and no event is logged.
                if (`$completeData`.cancelPopup == null) return

                // The dialog goes on the parent fragment manager under the tag a, which all three
                // branches share.
                SubsRenewalDialog.Factory.newInstance(`$completeData`.cancelPopup!!)
                    .show(`this$0`.parentFragmentManager, "a")
            }

            1 -> {
                if (`$completeData`.cancelPopup == null) return

                // The event is logged only after the null check, so a tap with no popup to show is
                // never counted as cancel_anytime_clicked.
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "cancel_anytime_clicked")
                    .putParam("screen", `this$0`.screen)
                    .putParam("source_screen", `this$0`.sourceScreen)
                    .putParam("source_section", `this$0`.sourceSection)
                    .putParam("series_id", `this$0`.series?.id)
                    .log()

                SubsRenewalDialog.Factory.newInstance(`$completeData`.cancelPopup!!)
                    .show(`this$0`.parentFragmentManager, "a")
            }

            else -> {
                if (`$completeData`.cancelPopup == null) return

                SubsRenewalDialog.Factory.newInstance(`$completeData`.cancelPopup!!)
                    .show(`this$0`.parentFragmentManager, "a")
            }
        }
    }
}
