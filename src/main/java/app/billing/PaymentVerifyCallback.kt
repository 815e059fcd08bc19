/*
 * Handles the server's answer to a Play Billing payment verification. A successful HTTP response
 * with a verified order marks the current user premium. It also logs funnel, purchase and
 * subscribe events from the payment state held in AppUtils, then reloads the Android config
 * through ConfigCallback2. An unverified order shows a pending or failed dialog. HTTP errors and
 * request failures both end in the failed dialog, and only the request-failure path logs the
 * status code and message. Both methods return at once when the activity is finishing.
 */
package app.billing

import app.api.ApiCallback
import app.model.PaymentGateway
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Order
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.util.HashMap

class PaymentVerifyCallback(private val activity: PaymentBaseActivity) :
    ApiCallback<Response<Order>>() {

    override fun onSuccess(obj: Response<Order>) {
        // The cast only makes body() nullable, so a missing order is handled below as not
        // verified.
        val response = obj as Response<Order?>
        if (activity.isFinishing) return
        if (response.isSuccessful) {
            val order = response.body()
            // The cached home tabs data is dropped on every successful HTTP response, whether the
            // order is verified or not.
            AppPrefs.saveHomeTabsApiData(null)
            var isPaymentVerified = false
            if (order != null) {
                // A null order and a null isVerified both count as not verified.
                isPaymentVerified = order.isVerified ?: false
            }
            if (isPaymentVerified) {
                val user = activity.currentUser
                // With no current user, nothing is saved, but the events below are still logged.
                user?.isPremium = true
                user?.apply { AppPrefs.saveUser(user) }
                // Every parameter comes from the shared AppUtils payment state, which must still
                // describe this purchase when the response arrives.
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "play_billing_popup_payment_verified_success")
                    .putParam("screen", AppUtils.orderId)
                    .putParam("payment_mode", "")
                    .putParam("payment_method", "")
                    .putParam("payment_gateway", PaymentGateway.GOOGLE_PLAY.serverValue)
                    .putParam("source_screen", AppUtils.paymentId)
                    .putParam("source_section", AppUtils.couponCode)
                    .putParam("series_id", AppUtils.selectedSeries?.id)
                    .putParam("plan_id", AppUtils.selectedPlan?.id)
                    .putParam(
                        "is_curated_series",
                        AppUtils.selectedSeries?.isCurated
                    )
                    .log()
                // Example: with purchasePriceData present and purchasePrice 499, the amount is
                // 499. If that purchasePrice is null, the amount is 0 even when discountedPrice is
                // 399. Without purchasePriceData the amount is discountedPrice, or 0 if that is
                // null.
                val amount =
                    if (AppUtils.selectedPlan?.purchasePriceData != null) AppUtils.selectedPlan?.purchasePriceData?.purchasePrice
                            ?: 0 else AppUtils.selectedPlan?.discountedPrice
                        ?: 0
                AnalyticsLogger.logEvent(
                    "payment_verified_success",
                    AppUtils.paymentId ?: "",
                    AppUtils.selectedSeries,
                    AppUtils.selectedPlan
                )
                AnalyticsLogger.logPurchase(
                    amount,
                    AppUtils.selectedSeries?.name ?: "",
                    AppUtils.paymentId ?: ""
                )
                // The same amount feeds both the analytics purchase event and the server's
                // subscribe log.
                activity.apiClient.logSubscribe(
                    AppUtils.selectedPlan?.id,
                    amount
                )
                // The stored silent notification is cleared once the purchase is verified.
                AppPrefs.saveSilentNotification(null)
                // The config request always asks for lang en.
                val options = HashMap<String, String>()
                options["lang"] = "en"
                // The subscription is added to activity.disposables so it is disposed with the
                // activity. The request runs on the io scheduler, and ConfigCallback2 receives the
                // result on the main thread.
                activity.disposables.add(ElsatorApplication.holder.get().apiService.getAndroidConfig(
                    options
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                        ConfigCallback2(
                            activity
                        )
                    )
                )
            } else {
                // For an unverified order, a failed and a pending funnel event are both logged,
                // whatever isPending says.
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("payment_mode", "")
                    .putParam("payment_method", "")
                    .putParam("payment_gateway", PaymentGateway.GOOGLE_PLAY.serverValue)
                    .putParam("status", "play_billing_popup_razorpay_verified_failed")
                    .putParam("series_id", AppUtils.selectedSeries?.id)
                    .putParam("source_screen", AppUtils.paymentId)
                    .putParam("source_section", AppUtils.couponCode)
                    .putParam("plan_id", AppUtils.selectedPlan?.id)
                    .putParam(
                        "is_curated_series",
                        AppUtils.selectedSeries?.isCurated
                    )
                    .log()
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "play_billing_popup_razorpay_verified_pending")
                    .putParam("screen", AppUtils.orderId)
                    .putParam("payment_mode", "")
                    .putParam("payment_method", "")
                    .putParam("payment_gateway", PaymentGateway.GOOGLE_PLAY.serverValue)
                    .putParam("source_screen", AppUtils.paymentId)
                    .putParam("source_section", AppUtils.couponCode)
                    .putParam("series_id", AppUtils.selectedSeries?.id)
                    .putParam("plan_id", AppUtils.selectedPlan?.id)
                    .putParam(
                        "is_curated_series",
                        AppUtils.selectedSeries?.isCurated
                    )
                    .log()
                // A null order or a null isPending counts as not pending, so it shows the failed
                // dialog.
                if (order?.isPending == true) {
                    val title = activity.getString(R.string.payment_pending_title)
                    // The pending text is built in code around the app name resource, not read
                    // from a single string resource.
                    val message =
                        "Payment bank ki taraf se pending hai. 5 min wait karein, agar fir bhi " + activity.getString(
                            R.string.app_name_plus
                        ) + " plus nahi mila toh deducted amount refund ho jayega"
                    activity.showErrorDialog(R.drawable.payment_pending, title, message)
                } else {
                    val title = activity.getString(R.string.payment_failed_title)
                    val message = activity.getString(R.string.payment_failed_message)
                    activity.showErrorDialog(R.drawable.payment_failed, title, message)
                }
            }
        } else {
            // A non-2xx response shows the same failed dialog as an unverified order but logs no
            // funnel event.
            val title = activity.getString(R.string.payment_failed_title)
            val message = activity.getString(R.string.payment_failed_message)
            activity.showErrorDialog(R.drawable.payment_failed, title, message)
        }
    }

    override fun onFailure(statusCode: Int, message: String) {
        if (activity.isFinishing) return
        // Unlike the non-2xx branch, this path records the status code and error message.
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", "play_billing_popup_razorpay_verified_failed")
            .putParam("screen", AppUtils.orderId)
            .putParam("payment_mode", "")
            .putParam("payment_method", "")
            .putParam("payment_gateway", PaymentGateway.GOOGLE_PLAY.serverValue)
            .putParam("source_screen", AppUtils.paymentId)
            .putParam("source_section", AppUtils.couponCode)
            .putParam("series_id", AppUtils.selectedSeries?.id)
            .putParam("error_message", message)
            .putParam("status_code", statusCode)
            .putParam("plan_id", AppUtils.selectedPlan?.id)
            .putParam(
                "is_curated_series", AppUtils.selectedSeries?.isCurated
            )
            .log()
        val title = activity.getString(R.string.payment_failed_title)
        val messageStr = activity.getString(R.string.payment_failed_message)
        activity.showErrorDialog(R.drawable.payment_failed, title, messageStr)
    }
}
