/*
 * Reduces an API call's outcome to the string "success" or "failure" passed to the callback. The
 * response, error code and message are dropped.
 */
package app.billing

import app.api.ApiCallback
import app.json.adapters.ContentItemResponse
import retrofit2.Response

class StatusCallback(private val callback: (String) -> Unit) : ApiCallback<Response<ContentItemResponse>>() {

    override fun onError(code: Int, message: String) {
        // Handle the error cases
        callback.invoke("failure")
    }

    override fun onSuccess(response: Response<ContentItemResponse>) {
        // Handle the success case
        callback.invoke("success")
    }
}
