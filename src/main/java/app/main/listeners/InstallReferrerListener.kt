/*
 * Receives the install referrer connection result and, on success, reads the referrer string and
 * passes it on as a saved flag, a main-thread ActionRunnable, an analytics event and an upload
 * through the activity's repository. The two failure codes only log a status event. The client
 * connection is closed once the success path finishes.
 */
package app.main.listeners

import android.os.Handler
import android.os.RemoteException
import app.json.adapters.InstallReferrerBody
import app.prefs.SharedPrefsHelper
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.elsator.android.views.mainActivity.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InstallReferrerListener(
    @JvmField val referrerClient: InstallReferrerClient,
    @JvmField val activity: MainActivity
) : InstallReferrerStateListener {

    /**
     * Response codes other than the three listed fall through with no logging and no further
     * action.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> handleSuccess()
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                AnalyticsLogger.logEvent("install_referrer", "status", "service_unavailable")
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                AnalyticsLogger.logEvent("install_referrer", "status", "feature_not_supported")
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    private fun handleSuccess() {
        // A RemoteException becomes a logged status event and null details, which skips the
        // referrer block below but still ends the connection.
        val referrerDetails: ReferrerDetails? = try {
            referrerClient.installReferrer
        } catch (e: RemoteException) {
            val e2 = AnalyticsLogger.newEvent("install_referrer")
            e2.putParam("status", "install_referrer_not_found")
            e2.putParam("error_message", e.message)
            e2.log()
            null
        }

        val referrer = referrerDetails?.installReferrer
        if (AppUtils.isNotBlank(referrer)) {
            // Save to SharedPref
            SharedPrefsHelper.putBoolean("check_install_referrer_data", true)
            val installReferrer = referrer!!

            // Main thread action
            try {
                // Runs ActionRunnable on the activity's main looper; any exception from creating
                // the handler or posting is swallowed, so the analytics event and upload below
                // still happen.
                val handler = Handler(activity.mainLooper)
                handler.post(ActionRunnable(installReferrer, activity))
            } catch (e: Exception) {}

            // Log analytics
            val event = AnalyticsLogger.newEvent("install_referrer")
            event.putParam("status", "install_referrer_found")
            event.putParam("referrer", installReferrer)
            event.log()

            // Call API
            activity.viewModel?.let { moduleDelegate ->
                val body = InstallReferrerBody(installReferrer)
                val repository = moduleDelegate.repository
                val params = HashMap<String, String>()
                // language is asserted non-null; a null value throws before the request is sent.
                params["lang"] = repository.language!!
                // Adding the subscription to the repository's compositeDisposable lets it be
                // disposed with its other requests; the call runs on the io scheduler and the
                // result is delivered on the main thread.
                repository.compositeDisposable.add(
                    repository.apiService.setInstallReferrer(params, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(ReferrerCleanupCallback())
                )
            }
        }

        // Clean up
        referrerClient.endConnection()
    }
}
