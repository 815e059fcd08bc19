/*
 * Decides whether to show the update dialog when the update helper reports an update, using a skip
 * date kept in shared preferences as a dd-MM-yyyy string, and picks the listener that the dialog
 * will call back.
 */
package app.main.listeners

import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import app.tracking.AppUpdateHelper
import app.ui2.UpdateDialog
import app.util.AppUtils
import app.util.DateRangeUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.elsator.android.views.mainActivity.MainActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class UpdatePromptHandler(
    @JvmField val activity: MainActivity
) : AppUpdateHelper.UpdateListener {

    override fun showUpdatePrompt(appUpdateInfo: AppUpdateInfo, requestCode: Int) {
        // Returning here also skips the preference write below.
        if (activity.isFinishing) return

        val dateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy")
        val skipDateStr = SharedPrefsHelper.getString("app_update_skip_shown", "")!!

        // Store today's date
        AppPrefs.saveLastRatingPopupShown(dateFormat.format(Date()))

        // Without a stored skip date the update dialog is always shown
        if (AppUtils.isBlank(skipDateStr)) {
            UpdateDialog(activity, ImmediateUpdateListener(activity, appUpdateInfo, requestCode)).show()
        } else {
            // The stored value must match the dd-MM-yyyy pattern, otherwise parse throws
            // ParseException.
            val skipDate = dateFormat.parse(skipDateStr)
            // When isNewDay returns false, no dialog is shown on this call.
            val showAgain = DateRangeUtils.isNewDay(Date(), skipDate)
            if(showAgain)  {
                UpdateDialog(activity, FlexibleUpdateListener(activity, appUpdateInfo, requestCode)).show()
            }

        }
    }
}
