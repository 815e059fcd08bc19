/*
 * Handles the update popup's buttons: action 0 logs a skip and finishes the activity, and any
 * other value starts an update. Every event logged here carries fixed version_code and
 * version_name values.
 */
package app.ui2

import android.view.View
import app.tracking.AnalyticsLogger
import com.google.android.play.core.install.model.AppUpdateType
import com.elsator.android.views.UpdatePopupActivity

class UpdatePopupButtonListener(
    private val activity: UpdatePopupActivity,
    private val action: Int
) :
    View.OnClickListener {

    /**
     * This overload takes the activity rather than a View, so the override below resolves to it by
     * argument type instead of calling itself.
     */
    private fun onClick(activity: UpdatePopupActivity) {
        AnalyticsLogger.newEvent("elsator_app_update")
            .putParam("status", "skip_update_clicked")
            .putParam("version_code", 240011275)
            .putParam("version_name", "1.12.75").log()
        activity.finish()
    }

    private fun onUpdate(activity: UpdatePopupActivity) {
        // Disabling the button and making it unclickable keeps repeat taps from starting a second
        // update; dismissBlocked is set before the flow begins.
        activity.binding.updateButton.isEnabled = false
        activity.binding.updateButton.isClickable = false
        activity.dismissBlocked = true
        // A null appUpdate matches neither flag and takes the flexible branch; if either flag is
        // true, AppUpdateType.IMMEDIATE is requested.
        if (activity.appUpdate?.forceUpdate == true || activity.appUpdate?.immediate == true) {
            AnalyticsLogger.newEvent("elsator_app_update")
                .putParam("status", "force_update_clicked")
                .putParam("version_code", 240011275)
                .putParam("version_name", "1.12.75").log()
            activity.updateManager?.startFlexibleUpdate(AppUpdateType.IMMEDIATE)
        } else {
            AnalyticsLogger.newEvent("elsator_app_update")
                .putParam("status", "skippable_update_clicked")
                .putParam("version_code", 240011275)
                .putParam("version_name", "1.12.75").log()
            activity.updateManager?.startFlexibleUpdate(AppUpdateType.FLEXIBLE)
        }
    }

    override fun onClick(view: View) {
        when (action) {
            0 -> onClick(activity)
            else -> onUpdate(activity)
        }
    }
}
