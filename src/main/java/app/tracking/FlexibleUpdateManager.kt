/*
 * Runs the app-update flow for a popup host, using an update manager that the caller must assign,
 * because none is created here. fetchUpdateInfo caches the current info, shows the host's restart
 * dialog when a download has finished, and resumes an in-progress update through
 * startFlexibleUpdate. startFlexibleUpdate fetches fresh info, launches the flow if the type is
 * allowed, and re-enables the host's update button. onStateUpdate shows the restart dialog when a
 * download finishes and stops listening. The host is cast to UpdatePopupActivity at each use, so
 * it must be that type or null.
 */
package app.tracking

import app.billing.PaymentBaseActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.elsator.android.views.UpdatePopupActivity

class FlexibleUpdateManager(
    private val mainActivity: PaymentBaseActivity,
    private val host: UpdateHost?,
) : InstallStateUpdatedListener {
    /**
     * fetchUpdateInfo caches this and startFlexibleUpdate refreshes it. A non-null value is what
     * lets startFlexibleUpdate proceed.
     */
    var appUpdateInfo: AppUpdateInfo? = null
    var appUpdateManager: AppUpdateManager? = null
    /**
     * fetchUpdateInfo resumes with the type last passed to startFlexibleUpdate, or immediate if
     * none was passed.
     */
    var updateType: Int = AppUpdateType.IMMEDIATE

    interface UpdateHost

    fun fetchUpdateInfo() {
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { info ->
            appUpdateInfo = info
            // 11: the update has been downloaded
            if (info.installStatus() == 11) {
                (host as UpdatePopupActivity?)?.showRestartDialog()
            }
            // 3: an update started by the app is already in progress
            if (info.updateAvailability() == 3) {
                startFlexibleUpdate(updateType)
            }
        }
    }

    fun startFlexibleUpdate(updateType: Int) {
        this.updateType = updateType
        // Does nothing until fetchUpdateInfo has kept an info; a freshly fetched info then replaces
        // it before use.
        appUpdateInfo?.let {
            appUpdateManager?.appUpdateInfo?.addOnSuccessListener { info ->
                this@FlexibleUpdateManager.appUpdateInfo = info
                val updateAllowed: Boolean? = info?.isUpdateTypeAllowed(updateType)

                // When the type is not allowed, no flow starts, but the host's button below is
                // still re-enabled.
                if (updateAllowed!!) {
                    // The request code is 110 for immediate and 111 for any other type, so the
                    // activity's result handler can tell which flow returned.
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo!!,
                        updateType,
                        mainActivity,
                        if (updateType == AppUpdateType.IMMEDIATE) 110 else 111
                    )
                }
                (host as UpdatePopupActivity?)?.apply {
                    // This runs whether or not a flow was launched, re-enabling the update button
                    // and allowing the popup to be dismissed.
                    binding.btnUpdate.isEnabled = true
                    binding.btnUpdate.isClickable = true
                    dismissBlocked = false
                }
            }
        }
    }

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == 11) {
            // Stops listening at the first downloaded state, so each registration shows the
            // restart dialog once.
            appUpdateManager?.unregisterListener(this)
            (host as UpdatePopupActivity?)?.showRestartDialog()
        }
    }
}
