/*
 * Turns the result of a config request into a call to handlePaymentSuccess on the payment
 * activity, skipped whenever the activity is already finishing.
 */
package app.billing

import com.elsator.android.data.model.Config
import app.api.ApiCallback
import retrofit2.Response

class ConfigCallback2(val activity: PaymentBaseActivity) : ApiCallback<Response<Config>>() {

    override fun onSuccess(data: Response<Config>) {
        if (!activity.isFinishing) {
            activity.handlePaymentSuccess()
        }
    }

    override fun onError(errorCode: Int, message: String) {
        if (!activity.isFinishing) {
            activity.handlePaymentSuccess()
        }
    }
}
