/*
 * Connects the update dialog's buttons to the activity's update helper: install starts the update
 * with the captured info and request code, cancel unregisters the helper from its
 * appUpdateManager; both do nothing without an updateManager.
 */
package app.main.listeners

import app.ui2.UpdateDialog
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.elsator.android.views.mainActivity.MainActivity

class FlexibleUpdateListener(
    @JvmField val activity: MainActivity,
    @JvmField val appUpdateInfo: AppUpdateInfo,
    @JvmField val requestCode: Int
) : UpdateDialog.UpdateDialogListener {

    override fun onInstallClicked() {
        activity.updateManager?.startUpdate(appUpdateInfo, requestCode)
    }

    override fun onCancel() {
        activity.updateManager?.let { manager ->
            val googleManager = manager.appUpdateManager
            googleManager?.unregisterListener(manager)
        }
    }
}
