package home.tabs

import android.view.View
import app.tracking.AnalyticsLogger
import com.elsator.android.views.mainActivity.MainActivity

/**
 * Tap on the body of a home strip. Kind 0 is the restart subscription strip, any other kind the
 * trial last day strip; both open the premium page of the hosting MainActivity.
 */
class FeatureClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            AnalyticsLogger.logEvent("home_7_day_trial_strip", "status", "restart_subscription_strip_clicked")
        } else {
            AnalyticsLogger.logEvent("home_trial_last_day_strip", "status", "trial_last_day_strip_clicked")
        }
        (view.context as? MainActivity)?.openPremiumPage(null, "home_strip")
    }
}
