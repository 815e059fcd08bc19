/*
 * Passes a non-blank short link from the user response to callback; otherwise it shows a toast
 * with the generic retry text or with the error message.
 */
package app.billing

import com.elsator.android.R
import com.elsator.android.data.model.User
import app.api.ApiCallback
import app.util.AppUtils
import retrofit2.Response

class UserCallback(val callback: (String) -> Unit, val activity: PaymentBaseActivity) :
    ApiCallback<Response<User>>() {

    override fun onSuccess(data: Response<User>) {
        val link = data.body()?.shortLink

        if (AppUtils.isNotBlank(link)) {
            // The !! relies on isNotBlank having rejected a null link.
            callback.invoke(link!!)
        } else {
            activity.showToast(0, activity.getString(R.string.something_went_wrong_try_again))
        }
    }

    override fun onError(errorCode: Int, message: String) {
        activity.showToast(0, message)
    }
}
