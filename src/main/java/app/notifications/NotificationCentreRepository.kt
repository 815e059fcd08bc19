/*
 * Fetches one page of user notifications and reports the outcome to the Listener passed in. When
 * the device is connected, the request runs on the io scheduler, its result returns on the main
 * thread through NotificationsCallback, and the subscription goes into the inherited cache. When
 * it is offline, the listener gets the connection-off error at once.
 */
package app.notifications

import app.billing.AppSettings
import app.error.ErrorType
import app.error.NetworkUtils
import com.elsator.android.data.model.NotificationCentreApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificationCentreRepository(val valueTo: Listener) : AppSettings() {
    interface Listener {
        fun onSuccess(notificationCenterData: NotificationCentreApiResponse)
        fun onError(i: Int, message: String)
    }

    fun loadNotifications(pageIndex: Int, isForce: Boolean? = false) {
        if (NetworkUtils.isConnected(this.appContext)) {
            val params = HashMap<String, String>()
            params["page"] = pageIndex.toString()
            params["lang"] = this.contentLanguage
            // isForce is sent as its string form, so a null value sends "null".
            params["refresh"] = isForce.toString()
            this.api.getUserNotifications(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(NotificationsCallback(this)).let {
                    this.cache.addDisposable(it)
                }
            return
        }
        this.valueTo.onError(ErrorType.CONNECTION_OFF.code, ErrorType.CONNECTION_OFF.message)
    }
}
