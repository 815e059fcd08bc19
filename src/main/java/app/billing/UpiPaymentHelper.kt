/*
 * Builds the list of UPI apps offered to the user and starts payment initiation against the
 * backend, reporting each outcome to listener. loadUpiApps asks Razorpay for autopay-capable and
 * general UPI apps, merges them, and keeps at most two recognised entries. initiatePayment checks
 * connectivity, sends the order with the installed phonePe version code, and hands the response to
 * InitiatePaymentObserver on the main thread.
 */
package app.billing

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.error.ErrorType
import app.error.NetworkUtils
import app.util.AppUtils
import com.razorpay.BaseRazorpay
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentRequestBody
import com.elsator.android.data.model.UPIAppDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class UpiPaymentHelper(open val listener: PaymentView) : BaseRepository() {
    fun loadUpiApps(context: Context, order: CreateOrderResponse?) {
        val autoPayApps = arrayListOf<UPIAppDetail>()
        // Both fetch callbacks only append to local lists, and a null app list adds nothing.
        BaseRazorpay.getAppsWhichSupportAutoPayIntent(context, object : AppsFetchListener {
            override fun onAppsFetchSuccess(apps: ArrayList<UPIAppDetail>?) {
                if (apps != null) {
                    autoPayApps.addAll(apps)
                }
            }
        })
        val generalApps = arrayListOf<UPIAppDetail>()
        BaseRazorpay.getAppsWhichSupportUpi(context, object : AppsFetchListener {
            override fun onAppsFetchSuccess(apps: ArrayList<UPIAppDetail>?) {
                if (apps != null) {
                    generalApps.addAll(apps)
                }
            }
        })
        val finalList = arrayListOf<UPIAppDetail>()
        // Autopay apps are appended last, so when a package appears in both lists the map below
        // keeps the autopay entry.
        generalApps.addAll(autoPayApps)
        // De-duplicate apps by package name
        val map = HashMap<String, UPIAppDetail>()
        generalApps.forEach {
            // A null packageName throws here.
            map[it.packageName!!] = it
        }
        var phonePe: UPIAppDetail? = null
        var gPay: UPIAppDetail? = null
        // Each matching entry is rebuilt with a fixed display name, keeping its icon and autopay
        // flag.
        ArrayList(map.values).forEach {
            if (it.packageName == "com.google.android.apps.nbu.paisa.user") {
                gPay = UPIAppDetail("Google Pay", it.packageName, it.icon, it.iSAutopay)
            }
            if (it.packageName == "com.phonepe.app")
                phonePe =
                    UPIAppDetail("PhonePe", it.packageName, it.icon, it.iSAutopay)

        }
        // phonePe goes first but is dropped when order is null or hidePhonepeApp is set, while
        // gPay needs no order.
        if (phonePe != null && order != null && !order.hidePhonepeApp) {
            finalList.add(phonePe!!)
        }
        if (gPay != null)
            finalList.add(gPay!!)
        listener.showPlanList(finalList)
    }

    fun getPhonePeVersionCode(): Long? {
        return try {
            val pInfo = context.packageManager.getPackageInfo("com.phonepe.app", 1)
            // API 28 and later expose longVersionCode, and older releases fall back to the int
            // versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode
            else pInfo.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(
                "getPhonePeVersionCode",
                String.format(
                    "failed to get package info for package name = {%s}, exception message = {%s}",
                    "com.phonepe.app",
                    e.message
                )
            )
            // Null means the phonePe package is not installed, and the request carries that null.
            return null
        }
    }

    fun initiatePayment(order: CreateOrderResponse, paymentGateway: String, paymentMethod: String) {
        // Offline calls fail fast with CONNECTION_OFF and never reach the API.
        if (!NetworkUtils.isNetworkConnected(context)) {
            listener.onSubscriptionError(
                ErrorType.CONNECTION_OFF.code,
                ErrorType.CONNECTION_OFF.message
            )
            return
        }
        val queryParams = hashMapOf("version_code" to "240011275")
        // contentLanguage must be set before this call, or it throws.
        queryParams["lang"] = contentLanguage!!
        // The subscription is registered with disposableManager; the request runs on the io
        // scheduler and results are observed on the main thread.
        disposableManager.addDisposable(
            api.initiatePayment(
                InitiatePaymentRequestBody(
                    order.elsatorOrderId,
                    paymentGateway,
                    order.dealPrice,
                    order.packageName,
                    getPhonePeVersionCode(),
                    order.isAutopay,
                    paymentMethod,
                    AppUtils.currentSeriesName,
                    order.disableAutopay
                ), queryParams
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(InitiatePaymentObserver(this))
        )
    }
}
