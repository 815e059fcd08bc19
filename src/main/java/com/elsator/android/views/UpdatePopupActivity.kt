/*
 * Shows an app-update prompt built from the AppUpdate parcelable passed in the "update_config"
 * extra. It wires a FlexibleUpdateManager to the Play Core AppUpdateManager. The listener is
 * registered in onCreate and unregistered in onDestroy, and update info is fetched again on every
 * onResume. A forced or immediate update hides the cancel button and logs a different analytics
 * status. An immediate update, or a set dismissBlocked flag, makes the back press do nothing.
 * showRestartDialog offers a restart once the download has finished.
 */
package com.elsator.android.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.billing.PaymentBaseActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.elsator.android.R
import com.elsator.android.data.model.AppUpdate
import app.databinding.PopupBinding
import app.dialogs.ConfirmDialog
import app.tracking.AnalyticsLogger
import app.tracking.FlexibleUpdateManager
import app.ui2.InAppUpdateCallback
import app.ui2.UpdatePopupButtonListener

class UpdatePopupActivity : PaymentBaseActivity(), FlexibleUpdateManager.UpdateHost {
    companion object {
        const val DEFAULT_MODE = 0;
    }

    lateinit var binding: PopupBinding

    var updateManager: FlexibleUpdateManager? = null
    var appUpdate: AppUpdate? = null
    var dismissBlocked: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.hasExtra("update_config"))
            appUpdate =
                intent.getParcelableExtra("update_config")
        // Initialize manager
        val dataTemp = this
        val manager = FlexibleUpdateManager(dataTemp, dataTemp)
        updateManager = manager
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        manager.appUpdateManager = appUpdateManager
        // This registration is paired with unregisterListener in onDestroy, so the Play Core
        // manager does not keep calling a destroyed activity.
        appUpdateManager?.registerListener(manager)

        // Any exception while binding is only printed, so the popup still opens, possibly without
        // button listeners.
        try {
            with(binding)
            {
                updateTitle.text = appUpdate?.title
                updateText.text = appUpdate?.description

                // The update counts as skippable only when neither flag is true. A null appUpdate,
                // for example with a missing extra, also takes this branch and keeps the cancel
                // button.
                if (appUpdate?.forceUpdate != true && appUpdate?.immediate != true) {
                    val analyticsLogger = AnalyticsLogger
                    var tracker =
                        analyticsLogger.createEvent("elsator_app_update")
                    tracker.putParam("status", "skippable_update_screen_viewed")
                    tracker.putParam("version_code", 240011275)
                    tracker.putParam("version_name", "1.12.75")
                    tracker.log()
                } else {

                    val analyticsLogger = AnalyticsLogger
                    var tracker =
                        analyticsLogger.createEvent("elsator_app_update")
                    tracker.putParam("status", "force_update_screen_viewed")
                    tracker.putParam("version_code", 240011275)
                    tracker.putParam("version_name", "1.12.75")
                    tracker.log()
                    btnCancel.visibility = View.GONE

                }

            }

            // Both buttons use the same listener class, told apart by the second argument.
            binding.btnCancel.setOnClickListener(UpdatePopupButtonListener(this, 0))
            binding.btnUpdate.setOnClickListener(UpdatePopupButtonListener(this, 1))
        } catch (exception: Exception) {
            exception.printStackTrace()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        updateManager?.let { updateManager ->
            updateManager.appUpdateManager?.unregisterListener(updateManager)

        }
    }

    fun showRestartDialog() {
        // The dialog is skipped once the activity is finishing, since a dialog cannot be attached
        // to a window that is going away.
        if (!isFinishing) {
            val title = getString(R.string.update_downloaded)
            ConfirmDialog(
                R.layout.confirm_dialog, title, "", true,
                this@UpdatePopupActivity.layoutInflater,
                this@UpdatePopupActivity, true, false, "Restart", "",

                InAppUpdateCallback(this@UpdatePopupActivity)
            )
                .show()
        }
    }


    override fun onResume() {
        super.onResume()
        // Update state is rechecked on every resume, including when the user returns from the Play
        // update flow.
        updateManager?.fetchUpdateInfo()


    }


    override fun onBackPressed() {
        // Only immediate or dismissBlocked stops the back press. For example, forceUpdate true
        // with immediate false still lets the user go back, even though the cancel button is
        // hidden.
        if (appUpdate?.immediate == true || dismissBlocked == true) {
            // do nothing
        } else {
            super.onBackPressed()

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A toast is shown for request codes 110 and 111 whenever the result is not RESULT_OK,
        // which includes cancellation. super is still called in every case.
        if ((requestCode == 110 ||
                    requestCode == 111)
            && resultCode != Activity.RESULT_OK
        ) {
            showToast(1, "In app Update failed")

        }
        super.onActivityResult(requestCode, resultCode, data)

    }

}
