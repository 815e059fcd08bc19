package app.billing

import com.razorpay.ApplicationDetails
import com.razorpay.RzpUpiSupportedAppsCallback
import com.elsator.android.data.model.UPIAppDetail

/**
 * Razorpay's UPI-apps callback as UpiPaymentHelper reads it: the apps found, as the app's own
 * UPIAppDetail rows (name, package, icon).
 */
interface AppsFetchListener : RzpUpiSupportedAppsCallback {
    fun onAppsFetchSuccess(apps: ArrayList<UPIAppDetail>?)

    override fun onReceiveUpiSupportedApps(apps: MutableList<ApplicationDetails>?) {
        onAppsFetchSuccess(apps?.mapTo(ArrayList()) { UPIAppDetail(it.appName, it.packageName, it.iconBase64) })
    }
}
