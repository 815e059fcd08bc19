/*
 * Handles a call that returns Response<BasicResponse> by discarding both outcomes: onSuccess
 * checks the body but does nothing with it, and onError is empty.
 */
package app.main.listeners

import app.api.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class BasicResponseCallback : ApiCallback<Response<BasicResponse>>() {
    override fun onSuccess(response: Response<BasicResponse>) {

        // ignoring response
        if (response.body() != null) {
        }
    }

    override fun onError(code: Int, message: String) {}
}
