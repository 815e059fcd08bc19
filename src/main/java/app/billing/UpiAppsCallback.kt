/*
 * Receives the list of UPI apps that the Razorpay SDK reports as supported and appends the usable
 * ones to appList, which the caller owns and reads afterwards. Which apps pass depends on
 * orderResponse. For an autopay order, only a fixed allow list of packages is kept; otherwise
 * every app except one excluded package is kept. The index changes only the logging, not the
 * filtering.
 */
package app.billing

import android.util.Log
import com.razorpay.ApplicationDetails
import com.razorpay.RzpUpiSupportedAppsCallback
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.UPIAppDetail

/**
 * appList is mutated in place and is never cleared here, so calling the callback twice appends the
 * same apps again.
 */
class UpiAppsCallback(
    val orderResponse: CreateOrderResponse?,
    val appList: ArrayList<UPIAppDetail>,
    private val index: Int
) : RzpUpiSupportedAppsCallback {

    /**
     * A null list adds nothing. Each added entry copies the app's name, package and base64 icon,
     * and its last field is always true.
     */
    override fun onReceiveUpiSupportedApps(list: MutableList<ApplicationDetails>?) {
        when (index) {
            0 -> {
                list?.forEach {
                    // isAutopay must be exactly true to take the allow-list branch; false or null
                    // takes the else branch. The let block always ends in a Unit-typed if, so the
                    // ?: run fallback runs only when orderResponse itself is null.
                    orderResponse?.let{ response ->
                        if(response.isAutopay == true){

                            Log.d(
                                "UPI Apps",
                                "autopay intent ${it.packageName}"
                            )
                            // The allow list has six packages. One of them passes only when
                            // paytmDisabled is exactly false, so a null paytmDisabled excludes it.
                            // For example, an autopay order with paytmDisabled null and a device
                            // list holding that package plus com.phonepe.app adds only the
                            // com.phonepe.app entry.
                            if(it.packageName == "com.phonepe.app"
                                || it.packageName == "com.google.android.apps.nbu.paisa.user"
                                || it.packageName == "com.phonepe.app.preprod"
                                || (it.packageName == "net.one97.paytm"
                                        && response.paytmDisabled == false)
                                || it.packageName == "in.org.npci.upiapp"
                                || it.packageName == "in.amazon.mShop.android.shopping"
                            ) {
                                appList.add(
                                    UPIAppDetail(
                                        it.appName,
                                        it.packageName,
                                        it.iconBase64,
                                        true
                                    )
                                )
                            }

                        } else {
                            // Non-autopay orders keep every reported app except this single
                            // package.
                            if(it.packageName != "com.axis.mobile") {
                                appList.add(
                                    UPIAppDetail(
                                        it.appName,
                                        it.packageName,
                                        it.iconBase64,
                                        true
                                    )
                                )
                            }

                        }
                    } ?:run{
                        // With no orderResponse at all, the same single-package exclusion applies
                        // as for a non-autopay order.
                        if(it.packageName != "com.axis.mobile") {
                            appList.add(
                                UPIAppDetail(
                                    it.appName,
                                    it.packageName,
                                    it.iconBase64,
                                    true
                                )
                            )
                        }
                    }

                }

            }
            else -> {
                // This branch runs for any index other than 0. It applies the same rules as index
                // 0 and differs only in its debug logging.
                list?.forEach {
                    orderResponse?.let{ response ->
                        if (response.isAutopay == true) {
                            Log.d(
                                "UPI Apps",
                                "upi intent ${it.packageName}"
                            )
                            // Same allow list and the same paytmDisabled rule as for index 0.
                            if (it.packageName == "com.phonepe.app"
                                || it.packageName == "com.google.android.apps.nbu.paisa.user"
                                || it.packageName == "com.phonepe.app.preprod"
                                || (it.packageName == "net.one97.paytm"
                                        && response.paytmDisabled == false)
                                || it.packageName == "in.org.npci.upiapp"
                                || it.packageName == "in.amazon.mShop.android.shopping"
                            ) {
                                Log.d(
                                    "UPI PackageName 2",
                                    it.packageName
                                )
                                appList.add(
                                    UPIAppDetail(
                                        it.appName,
                                        it.packageName,
                                        it.iconBase64,
                                        true
                                    )
                                )
                            }
                        } else{
                            Log.d(
                                "UPI PackageName 2",
                                "--------3 ${it.packageName}"
                            )
                                if(it.packageName != "com.axis.mobile") {
                                    appList.add(
                                        UPIAppDetail(
                                            it.appName,
                                            it.packageName,
                                            it.iconBase64,
                                            true
                                        )
                                    )

                                }
                        }
                    }?:run{
                        // Reached only when orderResponse is null; keeps every app except the
                        // excluded package.
                        Log.d(
                            "UPI PackageName 2",
                            "--------3 ${it.packageName}"
                        )
                        if(it.packageName != "com.axis.mobile") {
                            appList.add(
                                UPIAppDetail(
                                    it.appName,
                                    it.packageName,
                                    it.iconBase64,
                                    true
                                )
                            )

                        }
                    }
                }

            }
        }
    }

}
