/*
 * Forwards a premium plans response to the listener's onPlansLoaded when the body is non-null. API
 * errors and an empty body both go to onRestoreFailure, the latter with NO_CONTENT values.
 */
package app.billing

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.PremiumPlansResponse
import retrofit2.Response

class PremiumPlansCallback(private val repository: UpiPaymentHelper) : ApiCallback<Response<PremiumPlansResponse>>(){

    override fun onError(code: Int, message: String) {
        repository.listener.onRestoreFailure(code, message)
    }

    override fun onSuccess(response: Response<PremiumPlansResponse>) {
        if (response.body() != null) {
            repository.listener.onPlansLoaded(response.body()!!)
        } else {
            repository.listener.onRestoreFailure(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

}
