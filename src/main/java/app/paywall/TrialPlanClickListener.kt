/*
 * Opens the trial plan's cancel popup as a SubsRenewalDialog on click, through the activity's
 * support fragment manager. The mode only decides whether a cancel_anytime_clicked funnel event is
 * logged first; modes other than 1 show the dialog without logging.
 */
package app.paywall

import android.view.View
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.views.payout.PayWallActivityV10
import com.elsator.android.views.payout.SubsRenewalDialog

class TrialPlanClickListener(
    private val response: TrialPremiumPlanResponse,
    private val activity: PayWallActivityV10,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val a = activity
        val r = response
        when (mode) {
            0 -> {
                val b = r.cancelPopup
                // If the response has no cancelPopup, the click does nothing in this branch.
                if (b != null) {
                    val d = SubsRenewalDialog.Factory.newInstance(b)
                    // Each tap builds a new dialog instance under the same tag.
                    d.show(a.supportFragmentManager, "a")
                }
            }
            1 -> {
                // Mode 1 logs even when no popup exists, so this event does not prove a dialog was
                // shown.
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "cancel_anytime_clicked")
                    .putParam("screen", a.screenName)
                    .putParam("source_screen", a.sourceScreen)
                    .putParam("source_section", a.sourceSection)
                    .putParam("series_id", a.series?.id)
                    .log()
                val b = r.cancelPopup
                if (b != null) {
                    val d = SubsRenewalDialog.Factory.newInstance(b)
                    d.show(a.supportFragmentManager, "a")
                }
            }
            else -> {
                val b = r.cancelPopup
                if (b != null) {
                    val d = SubsRenewalDialog.Factory.newInstance(b)
                    d.show(a.supportFragmentManager, "a")
                }
            }
        }
    }
}
