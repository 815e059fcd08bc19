package clicks

import android.view.View
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.mivaVik.MivaVikFragment
import com.elsator.android.views.payout.PayWallActivityV8

/**
 * Clicks on the new-releases screen's home items. Mode 3 is the renewal strip's button, which
 * opens the paywall as the home feed's renewal strip does.
 */
class HomeItemClickListener(
    private val fragment: MivaVikFragment,
    private val item: HomeDataItem,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (mode != 3 || !fragment.isAdded) return
        val screen = "new_releases"
        AnalyticsLogger.newEvent("payment_funnel").apply {
            putParam("status", "buy_click")
            putParam("source_screen", screen)
            putParam("source_section", item.type)
            log()
        }
        PayWallActivityV8.launch(
            fragment.config?.showTrialPlanPaywall ?: false,
            fragment.config?.freeTrialPaywall ?: false,
            fragment.requireContext(),
            screen = screen + "_cta",
            sourceScreen = screen,
            sourceSection = item.type,
        )
    }
}
