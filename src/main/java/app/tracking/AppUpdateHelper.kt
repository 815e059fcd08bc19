/*
 * Checks whether an app update is available and which install type it allows, asks the listener to
 * prompt for it, and reports each outcome as an analytics event. checkForUpdate has to run first:
 * it creates the update manager and registers this object for install-state changes, and every
 * later call reaches the manager through `?.`, so it does nothing while the manager is still null.
 * startUpdate launches the update flow and records its type. checkDownloaded then uses that
 * recorded type once, either to report a finished flexible download or to resume an immediate
 * update that is already running. onStateUpdate forwards a finished download to the listener's
 * activity.
 */
package app.tracking

import android.app.Activity
import android.content.Context
import android.util.Log
import app.main.listeners.UpdatePromptHandler
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType

class AppUpdateHelper(
    private val context: Context,
    private val activity: Activity,
    val listener: UpdatePromptHandler,
) : InstallStateUpdatedListener {
    /**
     * Stays null until checkForUpdate assigns it, and each later call goes through `?.`.
     */
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Makes checkDownloaded run its query at most once per helper instance, because nothing in
     * this class sets it back to false.
     */
    private var updateRequested = false
    /**
     * Only startUpdate writes this, and checkDownloaded branches on it. If no flow has been
     * started, the flexible default makes checkDownloaded look for a finished download.
     */
    var updateType: Int = AppUpdateType.FLEXIBLE
    val tag: String = AppUpdateHelper::class.java.simpleName

    fun checkForUpdate() {
        AnalyticsLogger.newEvent("elsator_app_update")
            .addParam("status", "init").send()
        // Removes this object from the previous manager before replacing it, so repeated checks do
        // not leave it registered on the manager being dropped.
        appUpdateManager?.unregisterListener(this)
        appUpdateManager = AppUpdateManagerFactory.create(context)
        appUpdateManager?.let { manager ->
            manager.appUpdateInfo?.let { task ->
                task.addOnSuccessListener { info ->
                    // 2: an update is available
                    if (info.updateAvailability() == 2) {
                        Log.d(tag, "app update available")
                        // Immediate is tested first, so an update that allows both types is
                        // offered as immediate only. Flexible is offered only when immediate is
                        // not allowed.
                        if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            listener.run { showUpdatePrompt(info, AppUpdateType.IMMEDIATE) }
                            AnalyticsLogger.newEvent("elsator_app_update")
                                .addParam("status", "app_update_available")
                                .addParam("type", AppUpdateType.IMMEDIATE).send()
                        } else if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            listener.run { showUpdatePrompt(info, AppUpdateType.FLEXIBLE) }
                            AnalyticsLogger.newEvent("elsator_app_update")
                                .addParam("status", "app_update_available")
                                .addParam("type", AppUpdateType.FLEXIBLE).send()
                        } else {
                            // This case means an update exists but neither type is allowed. It
                            // logs the same message and sends the same event as "no update", so
                            // analytics cannot tell the two cases apart.
                            Log.d(tag, "app update available not available")
                            AnalyticsLogger.newEvent("elsator_app_update")
                                .addParam("status", "app_update_not_available").send()
                        }
                    } else {
                        Log.d(
                            tag,
                            "app update available not available"
                        )
                        AnalyticsLogger.newEvent("elsator_app_update")
                            .addParam("status", "app_update_not_available").send()
                    }


                }
            }
        }
        // A failed info request is only logged. No analytics event is sent and the listener is not
        // called, so no prompt appears.
        appUpdateManager?.let { manager ->
            manager.appUpdateInfo?.let { task ->
                task.addOnFailureListener { err: Exception ->
                    Log.d(
                        tag,
                        "$err ${err.message}"
                    )
                }
            }
        }
        // From here on, install-state changes reach onStateUpdate until the next checkForUpdate
        // unregisters this object.
        appUpdateManager?.registerListener(this)
    }

    /**
     * Every status other than downloaded is ignored. The downloaded callback goes to the
     * listener's activity whatever updateType holds.
     */
    override fun onStateUpdate(state: InstallState) {
        // 11: the update has been downloaded
        if (state.installStatus() == 11) {
            AnalyticsLogger.newEvent("elsator_app_update")
                .addParam("status", "app_update_downloaded").send()
            Log.d(
                tag,
                "app update downloaded, type = ${this.updateType}"
            )
            listener.activity.onAppUpdateDownloaded()
        }
    }

    fun checkDownloaded() {
        if (!updateRequested) {
            updateRequested = true
            appUpdateManager?.let { manager ->
                manager.appUpdateInfo?.let { task ->
                    task.addOnSuccessListener { info ->
                        if (updateType == AppUpdateType.FLEXIBLE) {
                            // Covers a flexible download that is already complete when queried,
                            // and gives the activity the same callback that onStateUpdate would.
                            if (info.installStatus() == 11) {
                                listener.activity.onAppUpdateDownloaded()
                            }
                        } else if (updateType == AppUpdateType.IMMEDIATE) {
                            // 3: an update started by the app is already in progress
                            if (info.updateAvailability() == 3) {
                                // Launches the immediate flow again for the update that is already
                                // in progress.
                                startUpdate(info, AppUpdateType.IMMEDIATE)
                            }
                        }
                    }
                }
            }
        }
    }

    fun startUpdate(info: AppUpdateInfo, updateType: Int) {
        Log.d(
            tag,
            "start app update, type = ${updateType}"
        )
        AnalyticsLogger.newEvent("elsator_app_update")
            .addParam("status", "start_app_update").addParam("type", updateType)
            .send()

        // Request code 500 goes to the given activity, and the flow's result is delivered to that
        // activity.
        appUpdateManager?.startUpdateFlowForResult(info, updateType, activity, 500)
        // This is set even when the manager is null and no flow was launched, so checkDownloaded
        // acts on the most recently requested type.
        this.updateType = updateType
    }

    interface UpdateListener {
        fun showUpdatePrompt(appUpdateInfo: AppUpdateInfo, requestCode: Int)
    }
}
