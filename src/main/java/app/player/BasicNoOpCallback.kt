/*
 * Receives the result of a BasicResponse request and discards both success and failure, so nobody
 * is notified of the outcome.
 */
package app.player

import app.api.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class BasicNoOpCallback : ApiCallback<Response<BasicResponse>>() {
    override fun onSuccess(t: Response<BasicResponse>) {

    }

    override fun onFailure(code: Int, message: String) {

    }
}
