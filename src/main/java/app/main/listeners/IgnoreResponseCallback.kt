/*
 * Discards the outcome of a call that returns Response<BasicResponse>; both the success and error
 * handlers are empty.
 */
package app.main.listeners

import app.api.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class IgnoreResponseCallback : ApiCallback<Response<BasicResponse>>() {
    override fun onSuccess(response: Response<BasicResponse>) {
    }

    override fun onError(code: Int, message: String) {

    }
}
