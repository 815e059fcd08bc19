/*
 * Collects the UPI apps reported by the Razorpay SDK into the caller's list, one UPIAppDetail per
 * entry. Each entry holds the app name, package, base64 icon and a true flag, and every type gives
 * the same result. The list is changed in place and never cleared, so each call adds its entries
 * after any already there. A null details list adds nothing.
 */
package app.payments.listeners

import com.razorpay.ApplicationDetails
import com.razorpay.RzpUpiSupportedAppsCallback
import com.elsator.android.data.model.UPIAppDetail

class UpiAppsCallback(
    private val type: Int,
    private val apps: ArrayList<UPIAppDetail>
) : RzpUpiSupportedAppsCallback {

    override fun onReceiveUpiSupportedApps(details: MutableList<ApplicationDetails>?) {
        when (type) {
            0 -> {
                details?.let {
                    it.forEach { detail ->
                        apps.add(UPIAppDetail(detail.appName, detail.packageName, detail.iconBase64, true))
                    }
                }
            }
            else -> {
                details?.let {
                    it.forEach { detail ->
                        apps.add(UPIAppDetail(detail.appName, detail.packageName, detail.iconBase64, true))
                    }
                }
            }
        }
    }

}
